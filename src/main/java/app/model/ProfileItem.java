/*
 * Describes one profile section by type id, section type, label, depth, size and thickness, and
 * maps its type id to a sort index, a localized label key and a price. The three id methods share
 * twelve fixed UUIDs, read as six pairs; in each pair the first id reads an upvc price field and
 * the second an al one. findById walks ProfileDefaults.profiles through each Window's placements,
 * and getOffset works from section type and size alone.
 */
package app.model;

import java.util.ArrayList;
import java.util.UUID;

import app.localization.LocaleStrings;

import app.design.SectionType;

import app.catalog.ProfileDefaults;

import app.data.PriceSettings;

public class ProfileItem {
    /**
     * typeId must be set before getSortOrder, getLabelKey or getPrice is called, since each begins
     * with typeId.equals.
     */
    public UUID typeId; public SectionType type; public String label;
    public float depth; public float size; public float thickness;

    /**
     * Returns the item of the first placement, in window then placement order, whose typeId equals
     * id, or null when none does.
     */
    public static ProfileItem findById(UUID id) {
        ArrayList<Window> windows = ProfileDefaults.profiles;
        for(Window w : windows) {
            for(Placement p : w.placements) {
                if(p.item.typeId.equals(id)) {
                    return p.item;
                }
            }
        }
        return null;
    }

    /**
     * Each index covers a pair of ids. The same pairs appear in getLabelKey, and each id appears
     * on its own in getPrice, so a new id must be added to all three methods. Unknown ids give 0.
     */
    public Integer getSortOrder(){
        // Indexes do not follow line order: the fifth pair returns 2 and the sixth returns 5.
        // Matched against getLabelKey, the order runs frame, sliding frame, mullion, window sash,
        // sliding sash, door sash.
        if(typeId.equals(UUID.fromString("23251229-0f7c-4dbb-ae27-8eeecc308136")) || typeId.equals(UUID.fromString("f20135c5-dd2f-4745-aae1-ac360e404e41"))) return 1;
        if(typeId.equals(UUID.fromString("231bac28-7d21-47bb-bd00-fdf7f0f608a6")) || typeId.equals(UUID.fromString("81f01216-e628-4257-9c62-d6a01364b2e0"))) return 3;
        if(typeId.equals(UUID.fromString("136c5ce5-a749-4ca2-8e68-2394042750dd")) || typeId.equals(UUID.fromString("a8113cfa-8721-46a7-9b57-035b5a91db2d"))) return 4;
        if(typeId.equals(UUID.fromString("8d80d817-4620-4dbb-8755-362cca2c6cfb")) || typeId.equals(UUID.fromString("7f930b81-d825-4cb8-9e4a-69c98579c3a2"))) return 6;
        if(typeId.equals(UUID.fromString("ee3c3829-1bc7-4246-9c85-58968d398242")) || typeId.equals(UUID.fromString("c9ce6cc5-c133-4cc0-a620-9820c785bdf1"))) return 2;
        if(typeId.equals(UUID.fromString("0e55893c-bef9-40a1-b93a-97dcfaed5298")) || typeId.equals(UUID.fromString("b8961da7-b052-4254-9b8c-a25645706184"))) return 5;
        return 0;
    }

    /**
     * Picks a share of size by section type: full size for the first four types, half for Mullian
     * and SlidingSashAdapter, and 0 for any type not listed. For size 60 these give 60 and 30.
     */
    public float getOffset() {
        if (type == SectionType.Frame
                || type == SectionType.WindowSash
                || type == SectionType.DoorSash
                || type == SectionType.DoubleGlazingBead) return size;
        if (type == SectionType.Mullian) return size / 2;
        if (type == SectionType.SlidingSashAdapter) return size / 2;
        // For size 60 this gives (60 - 12) / 2 = 24; a size under 12 gives a negative offset.
        if (type == SectionType.Overhung) return (size - 12) / 2;
        if (type == SectionType.Frame) return 0;
        return 0;
    }

    /**
     * Uses the same six id pairs as getSortOrder, so the upvc and al ids share one key; an unknown
     * id returns null rather than a default, so callers must check for it.
     */
    public String getLabelKey(){
        if(typeId.equals(UUID.fromString("23251229-0f7c-4dbb-ae27-8eeecc308136")) || typeId.equals(UUID.fromString("f20135c5-dd2f-4745-aae1-ac360e404e41"))) return LocaleStrings.frame;
        if(typeId.equals(UUID.fromString("231bac28-7d21-47bb-bd00-fdf7f0f608a6")) || typeId.equals(UUID.fromString("81f01216-e628-4257-9c62-d6a01364b2e0"))) return LocaleStrings.mullion;
        if(typeId.equals(UUID.fromString("136c5ce5-a749-4ca2-8e68-2394042750dd")) || typeId.equals(UUID.fromString("a8113cfa-8721-46a7-9b57-035b5a91db2d"))) return LocaleStrings.windowSash;
        if(typeId.equals(UUID.fromString("8d80d817-4620-4dbb-8755-362cca2c6cfb")) || typeId.equals(UUID.fromString("7f930b81-d825-4cb8-9e4a-69c98579c3a2"))) return LocaleStrings.doorSash;
        if(typeId.equals(UUID.fromString("ee3c3829-1bc7-4246-9c85-58968d398242")) || typeId.equals(UUID.fromString("c9ce6cc5-c133-4cc0-a620-9820c785bdf1"))) return LocaleStrings.slidingFrame;
        if(typeId.equals(UUID.fromString("0e55893c-bef9-40a1-b93a-97dcfaed5298")) || typeId.equals(UUID.fromString("b8961da7-b052-4254-9b8c-a25645706184"))) return LocaleStrings.slidingSash;
        return null;
    }

    /**
     * Each of the twelve ids reads its own PriceSettings field, and settingsData is read only once
     * an id matches; an unknown id costs 0.0. For example, the second frame id reads
     * alOpenFrameCost.
     */
    public Double getPrice(PriceSettings settingsData){
        if(typeId.equals(UUID.fromString("23251229-0f7c-4dbb-ae27-8eeecc308136"))) return settingsData.upvcOpenFrameCost;
        if(typeId.equals(UUID.fromString("f20135c5-dd2f-4745-aae1-ac360e404e41"))) return settingsData.alOpenFrameCost;
        if(typeId.equals(UUID.fromString("231bac28-7d21-47bb-bd00-fdf7f0f608a6"))) return settingsData.upvcOpenMullionCost;
        if(typeId.equals(UUID.fromString("81f01216-e628-4257-9c62-d6a01364b2e0"))) return settingsData.alOpenMullionCost;
        if(typeId.equals(UUID.fromString("136c5ce5-a749-4ca2-8e68-2394042750dd"))) return settingsData.upvcOpenWSashCost;
        if(typeId.equals(UUID.fromString("a8113cfa-8721-46a7-9b57-035b5a91db2d"))) return settingsData.alOpenWSashCost;
        if(typeId.equals(UUID.fromString("8d80d817-4620-4dbb-8755-362cca2c6cfb"))) return settingsData.upvcOpenDSashCost;
        if(typeId.equals(UUID.fromString("7f930b81-d825-4cb8-9e4a-69c98579c3a2"))) return settingsData.alOpenDSashCost;
        if(typeId.equals(UUID.fromString("ee3c3829-1bc7-4246-9c85-58968d398242"))) return settingsData.upvcSlidFrameCost;
        if(typeId.equals(UUID.fromString("c9ce6cc5-c133-4cc0-a620-9820c785bdf1"))) return settingsData.alSlidFrameCost;
        if(typeId.equals(UUID.fromString("0e55893c-bef9-40a1-b93a-97dcfaed5298"))) return settingsData.upvcSlidSashCost;
        if(typeId.equals(UUID.fromString("b8961da7-b052-4254-9b8c-a25645706184"))) return settingsData.alSlidSashCost;
        return 0.0;
    }
}
