/*
 * Links a placement UUID to the ProfileItem it carries. The constructor fills a new item from its
 * arguments, and findById searches the placements of every Window in ProfileDefaults.profiles.
 */
package app.model;

import java.util.ArrayList;
import java.util.UUID;

import app.design.SectionType;

import app.catalog.ProfileDefaults;

public class Placement {
    public UUID placementId;
    public ProfileItem item;

    public Placement() {}

    /**
     * Builds a fresh ProfileItem on each call, so placements made here never share one item.
     */
    public Placement(String label, SectionType type, UUID typeId,
                     UUID placementId, float depth, float size, float thickness){
        this.placementId = placementId;
        this.item = new ProfileItem();
        this.item.typeId = typeId;
        this.item.type = type;
        this.item.depth = depth;
        this.item.size = size;
        this.item.thickness = thickness;
        this.item.label = label;

    }

    /**
     * Returns the first match, in window then placement order, or null when none matches.
     */
    public static Placement findById(UUID id) {
        ArrayList<Window> windows = ProfileDefaults.profiles;
        for(Window w : windows) {
            for(Placement p : w.placements) {
                if(p.placementId.equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }
}
