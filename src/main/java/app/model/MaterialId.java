/*
 * Holds a material UUID, given directly or chosen by MaterialType.
 */
package app.model;

import java.util.UUID;

public class MaterialId {
    public UUID materialId;

    public MaterialId(UUID id) {
        materialId = id;
    }
    /**
     * Only Upvc gets the first fixed id; Al falls to the else branch.
     */
    public MaterialId(MaterialType type) {
        if (type == MaterialType.Upvc) {
            materialId = UUID.fromString("43d08106-6207-47d2-9451-e1a6a6bdba59");
        } else {
            materialId = UUID.fromString("69e91ecc-fe1e-40f6-b929-5250e3330772");
        }
    }
}
