/*
 * Describes one window profile set (size, material, sash type, offsets and its list of
 * Placements). It offers lookups over one window's placements or over every window in
 * ProfileDefaults.profiles, and each lookup returns the first match or null.
 */
package app.model;

import java.util.ArrayList;
import java.util.UUID;

import app.design.SashType;
import app.design.SectionType;

import app.catalog.ProfileDefaults;

public class Window {
    public UUID windowId; public String label; public SashType windowType;
    public float width; public float height;
    public MaterialType material;
    public float depth; public float offsetX; public float offsetY;
    public ArrayList<Placement> placements;
    public Window(){
        // Both constructors start with an empty list, so the find methods can loop over any window
        // built here.
        placements = new ArrayList<>();
    }
    public Window(UUID windowId){
        this();
        this.windowId = windowId;
    }
    public ProfileItem findItem(SectionType type) {
        for(Placement p : placements) {
            if(p.item.type == type)
                return p.item;
        }
        return null;
    }
    /**
     * Matches on section type alone and returns the first such placement, the same one whose item
     * findItem returns.
     */
    public Placement findPlacement(SectionType type, MaterialId material) {
        for(Placement p : placements) {
            if(p.item.type == type)
                return p;
        }
        return null;
    }
    public static Window findById(UUID id) {
        ArrayList<Window> windows = ProfileDefaults.profiles;
        for(Window w : windows) {
            if(w.windowId.equals(id)) {
                return w;
            }
        }
        return null;
    }
    /**
     * Both material and sash type must match; the first window in list order wins.
     */
    public static Window findByMaterialAndType(MaterialType material, SashType type) {
        ArrayList<Window> windows = ProfileDefaults.profiles;
        for(Window w : windows) {
            if(w.material == material && w.windowType == type) {
                return w;
            }
        }
        return null;
    }

}
