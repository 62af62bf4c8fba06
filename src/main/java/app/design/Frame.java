package app.design;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import app.model.Placement;
import app.model.ProfileItem;
import app.model.Texts;
import app.model.Window;
import app.util.Util;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Frame extends SideBuilder {

    /**
     * Window profile system configuration
     */
    public Window profileConfig;

    /**
     * Frame profile tree; the root node is the shape contour
     */
    public TreeNode profileTree;

    /**
     * Frame mullians list
     */
    public ArrayList<Mullion> mullians = new ArrayList<>();

    /**
     * GlazingPanel list
     */
    public ArrayList<GlazingPanel> glazingBeads = new ArrayList<>();

    /**
     * Wings in this Frame
     */
    public ArrayList<Wing> wings = new ArrayList<>();

    /**
     * Re-create glazing bead contours from the profile tree
     */
    private void refreshGlazingBeads() {
        for (int i = 0; i < glazingBeads.size(); i++) {
            TreeNode node = this.profileTree.findByName(glazingBeads.get(i).name);
            Contour sub = node.contour;
            glazingBeads.get(i).contour = sub.offsetBy(profileConfig); // create glazing bead contour
            glazingBeads.get(i).refresh();
        }
    }

    // group mullians by surface position and rebuild the child nodes of the profile tree
    private void rebuildMullians() {
        for (Mullion m : mullians) m.layout = this;

        // Mullions are grouped by surfacePosition; groups keep the order in which their first
        // mullion appears.
        ArrayList<ArrayList> groups = new ArrayList<>();
        for (int i = 0; i < mullians.size(); i++) {
            int q = groups.size();
            boolean isFound = false;
            for (int j = 0; j < q; j++) {
                ArrayList<Mullion> group = groups.get(j);
                if (group.size() > 0 && group.get(0).surfacePosition.equals(mullians.get(i).surfacePosition)) {
                    isFound = true;
                    group.add(mullians.get(i));
                    break;
                }
            }
            if (!isFound) {
                ArrayList<Mullion> group = new ArrayList<>();
                group.add(mullians.get(i));
                groups.add(group);
            }
        }

        // Each group is keyed by a tree node name, and findByName must find that node. A group on
        // a child such as A-0 therefore relies on the group that creates it being handled earlier,
        // which follows from the order of first appearance in mullians.
        for (ArrayList<Mullion> group : groups) {
            ArrayList<Contour> sub = new ArrayList();
            TreeNode parent = profileTree.findByName(group.get(0).surfacePosition);
            // computeSideProfiles receives the group in Mullion's natural order.
            Collections.sort(group);
            sub = parent.contour.computeSideProfiles(group, sub); // create new contours

            // Previous children are replaced, not merged, so every call rebuilds this level from
            // the current mullion list. Children are named after the parent plus their index, e.g.
            //
            if (parent.children == null) parent.children = new ArrayList<>();
            parent.children.clear();
            for(Integer i=0; i<sub.size(); i++){
                TreeNode child = new TreeNode();
                child.name = parent.name + "-" + i.toString();
                child.contour = sub.get(i);
                parent.children.add(child);
            }
        }
    }

    // remove panels that were inside wings
    private void refreshWings() {
        for(int i=0; i<wings.size(); i++){
            Wing w = wings.get(i);
            TreeNode node = this.profileTree.findByName(w.name);
            ArrayList<ProfileItem> sideItems = new ArrayList<>();
            for (int j = 0; j < w.sides.size(); j++) {
                sideItems.add(w.sides.get(j).profilePart.item);
            }
            // The wing contour is derived from its tree node using one profile item per wing side,
            // in side order.
            w.contour = node.contour.computeOpeningOffsets(profileConfig, sideItems);
            for (int j = 0; j < glazingBeads.size(); j++) {
                if(glazingBeads.get(j).name.equals(w.name)){
                    glazingBeads.remove(glazingBeads.get(j--));
                }
            }
            w.refresh();
        }
    }

    /**
     * Returns the number after the last dash, e.g. A-2-3 gives 3 and A gives 0. A non-numeric last
     * part throws NumberFormatException.
     */
    public static int parseSuffixIndex(String surfacePosition){
        String[] parts = surfacePosition.split("-");
        if(parts.length > 1){
            return Integer.parseInt(parts[parts.length-1]);
        }else{
            return 0;
        }
    }

    public void parseFromXml(XmlPullParser xmlDoc) throws IOException, XmlPullParserException {
        name = xmlDoc.getAttributeValue("", "positionCode");
        UUID profileSystemID = Util.uuidFromBase64(xmlDoc.getAttributeValue("", "profileSystemID"));
        profileConfig = new Window(profileSystemID);

        // Reads until the shape start tag, which is left for the caller, or until the wing end
        // tag. The input must contain one of them for the loop to end.
        for (; ; ) {
            int eventType = xmlDoc.next();
            if (eventType == XmlPullParser.START_TAG && xmlDoc.getName().equals("shape")) {
                break;
            } else if (xmlDoc.getEventType() == XmlPullParser.START_TAG && xmlDoc.getName().equals("glazingBead")) {
                GlazingPanel item = new GlazingPanel();
                item.readXml(xmlDoc);
                glazingBeads.add(item);
            } else if (xmlDoc.getEventType() == XmlPullParser.START_TAG && xmlDoc.getName().equals("mullian")) {
                Mullion item = new Mullion();
                item.readAttributes(xmlDoc);
                mullians.add(item);
            } else if (xmlDoc.getEventType() == XmlPullParser.START_TAG && xmlDoc.getName().equals("side")) {
                Side item = new Side();
                item.readXml(xmlDoc);
                sides.add(item);
            } else if (xmlDoc.getEventType() == XmlPullParser.START_TAG && xmlDoc.getName().equals("wing")) {
                Wing wing = new Wing();
                wing.parseFromXml(xmlDoc);
                wings.add(wing);
            } else if (xmlDoc.getEventType() == XmlPullParser.START_TAG && xmlDoc.getName().equals("wingParameter")) {
                WingParameters option = new WingParameters();
                option.gripSide = Direction.valueOf(xmlDoc.getAttributeValue("", "gripSide"));
                option.handleSide = Direction.valueOf(xmlDoc.getAttributeValue("", "handleSide"));
                option.function = OpeningType.valueOf(xmlDoc.getAttributeValue("", "wingFunction"));
                ((Wing) this).parameters = option;
            } else if (xmlDoc.getEventType() == XmlPullParser.END_TAG && xmlDoc.getName().equals("wing")) {
                break;
            }
        }
    }

    public void writeToXml(XmlSerializer frame) {
        try {
            // Attributes are written first, so this must be called right after the caller has
            // started this frame's element.
            frame.attribute("", "positionCode", name);
            frame.attribute("", "profileSystemID", Util.uuidToBase64(profileConfig.windowId));
            frame.startTag("", "Edges");
            // Exactly four edges, all of type Angle, are written whatever the shape.
            for (Integer i = 0; i < 4; i++) {
                frame.startTag("", "edge");
                frame.attribute("", "edgeType", "Angle");
                frame.endTag("", "edge");
            }
            frame.endTag("", "Edges");
            frame.startTag("", "GlazingBeads");
            for (GlazingPanel panel : glazingBeads) {
                frame.startTag("", "glazingBead");
                frame.attribute("", "positionCode", panel.name);
                // A panel without a bead writes only a glass label; the part id and direction are
                // written only when a bead exists.
                if (!panel.hasBead()) {
                    frame.attribute("", "glass", Texts.defaultLabel);
                } else {
                    frame.attribute("", "panelProfilePartID", Util.uuidToBase64(panel.bead.section.placementId));
                    frame.attribute("", "panelDirection", panel.bead.orientation.toString());
                }
                frame.startTag("", "Edges");
                for (Integer i = 0; i < 4; i++) {
                    frame.startTag("", "edge");
                    frame.attribute("", "edgeType", "Angle");
                    frame.endTag("", "edge");
                }
                frame.endTag("", "Edges");
                frame.startTag("", "Sides");
                for(Side s: panel.sides) s.writeXml(frame);
                frame.endTag("", "Sides");
                frame.endTag("", "glazingBead");
            }
            frame.endTag("", "GlazingBeads");
            frame.startTag("", "Mullians");
            for (Mullion mullion : mullians) {
                // Tag and attribute names must stay spelled as the reader expects them, e.g.
                // parseFromXml matches "mullian".
                frame.startTag("", "mullian");
                // Locale.UK fixes the decimal point whatever the device locale, e.g. 12.345 is
                // written as "12.3".
                frame.attribute("", "availiableSpace", String.format(Locale.UK, "%.1f", mullion.availableSpace));
                frame.attribute("", "direction", mullion.orientation.toString());
                frame.attribute("", "mullianOnePositionIndex", mullion.positionIndex.toString());
                frame.attribute("", "mullianQuotaString", mullion.quotaString);
                frame.attribute("", "surfacePositionCode", mullion.surfacePosition);
                frame.attribute("", "profilePartID", Util.uuidToBase64(mullion.part.placementId));
                frame.attribute("", "reinforceProfilePartID", Util.uuidToBase64(UUID.fromString("00000000-0000-0000-0000-000000000000")));
                frame.endTag("", "mullian");
            }
            frame.endTag("", "Mullians");
            frame.startTag("", "Sides");
            for (Side side : sides) side.writeXml(frame);
            frame.endTag("", "Sides");
            frame.startTag("", "Wings");
            for (Wing wing : wings) {
                wing.writeXml(frame);
            }
            frame.endTag("", "Wings");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Create a new Mullion with name according to parent surface position and index
     */
    public void addMullian(Orientation orientation, String parent, Placement mullionSection, String quotaString, Placement beadSection, Texts glass) {
        // Copied to a final local because parent is reassigned and the lambdas below need an
        // effectively final value.
        final String requested = parent;
        ArrayList<TreeNode> leaves = profileTree.leaves();
        // If the target is no longer a leaf because mullions already split it, the new mullion
        // goes into the first sub-section, e.g. A becomes A-0.
        if (leaves.stream().filter(x->x.name.equals(requested)).count() == 0 &&
                mullians.stream().filter(x->x.surfacePosition.equals(requested)).count() > 0) {
            parent += "-0";
        }
        TreeNode parentSection = getParentSection(parent);
        long sameOrientation = mullians.stream().filter(x->x.surfacePosition.equals(parentSection.name) && x.orientation == orientation).count();
        Integer index = 0;
        // First mullion of this orientation in the section: the panel filling the target is
        // dropped, and syncWithSystem below creates panels for the new leaves.
        if(parentSection == null || sameOrientation == 0){
            final String position = parent;
            Optional<GlazingPanel> firstGlazingPanel = this.glazingBeads.stream().filter(p->p.name.equals(position)).findFirst();
            if(firstGlazingPanel.isPresent() ){
                GlazingPanel gp = firstGlazingPanel.get();
                this.glazingBeads.remove(gp);
            }
        }else{
            // Inserts into an existing row: the new mullion goes on the parent section at the
            // index taken from the target code's last number, e.g. target A-1 puts it on A at
            // index 1.
            index = parseSuffixIndex(parent);
            String surfacePosition = parentSection.name;
            parent = surfacePosition;
            float q = 0;
            // The quota is measured against the section width for vertical mullions and its height
            // for horizontal ones; for any other orientation q stays 0.
            if(orientation == Orientation.Vertical){
                q = Mullion.parseQuota(parentSection.contour.width, quotaString);
            }
            else if(orientation == Orientation.Horizontal){
                q = Mullion.parseQuota(parentSection.contour.height, quotaString);
            }
            final String finalParent = surfacePosition;
            final Integer finalIndex = index;
            // Every mullion on the same section at or after the new index moves up one place. The
            // one that lands on index + 1 gives up q of its quota and triggers renaming of the
            // deeper codes below.
            for(Mullion m: mullians.stream().filter(x->x.surfacePosition.equals(finalParent) && x.positionIndex >= finalIndex).collect(Collectors.toList())){
                m.positionIndex++;
                if(m.positionIndex == (index+1)){
                    m.quotaString = ((Float)(m.getQuota() - q)).toString();
                    // Codes under the section whose first number is at or past the shifted index
                    // gain one, so they keep matching the renumbered child nodes. With finalParent
                    // A and shifted index 2, A-2-0 becomes A-3-0 and A-1-0 is unchanged.
                    for(Mullion mm: mullians.stream().filter(x->x.surfacePosition.startsWith(finalParent) && x.surfacePosition.length() > finalParent.length()).collect(Collectors.toList())){
                        String suffix = mm.surfacePosition.substring(finalParent.length() + 1);
                        Integer n = Integer.parseInt(suffix.split("-")[0]);
                        if(n >= m.positionIndex){
                            n += 1;
                            mm.surfacePosition = finalParent + "-" + n.toString() + mm.surfacePosition.substring(finalParent.length() + 1 + Integer.valueOf(n-1).toString().length());
                        }
                    }
                    // Same renumbering for glazing panel codes, so panels still find their tree
                    // leaves by name.
                    for(GlazingPanel gp: glazingBeads.stream().filter(x->x.name.startsWith(finalParent) && x.name.length() > finalParent.length()).collect(Collectors.toList())){
                        String suffix = gp.name.substring(finalParent.length() + 1);
                        Integer n = Integer.parseInt(suffix.split("-")[0]);
                        if(n >= m.positionIndex){
                            n += 1;
                            gp.name = finalParent + "-" + n.toString() + gp.name.substring(finalParent.length() + 1 + Integer.valueOf(n-1).toString().length());
                        }
                    }
                    // Same renumbering for wings, through renamePositionCode so each wing's own
                    // children are renamed too.
                    for(Wing w: wings.stream().filter(x->x.name.startsWith(finalParent) && x.name.length() > finalParent.length()).collect(Collectors.toList())){
                        String suffix = w.name.substring(finalParent.length() + 1);
                        Integer n = Integer.parseInt(suffix.split("-")[0]);
                        if(n >= m.positionIndex){
                            n += 1;
                            w.renamePositionCode(finalParent + "-" + n.toString() + w.name.substring(finalParent.length() + 1 + Integer.valueOf(n-1).toString().length()));
                        }
                    }
                }
            }
        }

        Mullion mullion = new Mullion();
        mullion.orientation = orientation;
        mullion.quotaString = quotaString;
        mullion.part = mullionSection;
        mullion.surfacePosition = parent;
        mullion.positionIndex = index;
        mullion.layout = this;
        this.mullians.add(mullion);
        // The order matters: the tree must hold the new sub-sections before syncWithSystem makes
        // panels for its leaves, and wings are re-derived last from the rebuilt nodes.
        rebuildMullians();

        syncWithSystem(beadSection, glass);
        refreshWings();
    }

    /**
     * Settle frame layout based on SlidingKind enum
     */
    public void applySlidingLayout(Placement sashSection, Placement capSection, Placement adapterSection, SlidingKind kind, Placement beadSection, Texts glass) {
        if (kind == SlidingKind.sliding_2_a) {
            // Mullions come before wings because addWing looks up nodes such as name-0 and name-1,
            // which exist only once the frame is split. Quotas are Float strings, e.g. width 1500
            // gives "750.0".
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 2)).toString(), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.FixSliding, Direction.right, Direction.left), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_2_c) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 2)).toString(), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
        }

        if (kind == SlidingKind.sliding_3_f) {
            // The second mullion in each layout finds the frame already split and is placed
            // through addMullian's -0 branch.
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width * 2f / 3f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 3f)).toString(), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_3_h) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width * 2f / 3f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width / 3f)).toString(), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_4_a) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width * 3f / 4f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width * 2f / 4f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 4f)).toString(), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-3", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
        }

        if (kind == SlidingKind.sliding_2_b) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 2)).toString(), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.FixSliding, Direction.right, Direction.left), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_3_a) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width * 2f / 3f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 3f)).toString(), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_3_g) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width * 2f / 3f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width / 3f)).toString(), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_3_i) {
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width * 2f / 3f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 3f)).toString(), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.FixSliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
        }
        if (kind == SlidingKind.sliding_4_b) {
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width * 3f / 4f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, adapterSection, ((Float)(contour.width * 2f / 4f)).toString(), beadSection, glass);
            addMullian(Orientation.Vertical, this.name, capSection, ((Float)(contour.width / 4f)).toString(), beadSection, glass);
            addWing(this.name + "-1", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
            addWing(this.name + "-2", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
            addWing(this.name + "-0", sashSection, new WingParameters(OpeningType.Sliding, Direction.right, Direction.left), beadSection, glass);
            addWing(this.name + "-3", sashSection, new WingParameters(OpeningType.Sliding, Direction.left, Direction.right), beadSection, glass);
        }
        // Drops the frame-level panels that addMullian created along the way. It runs for every
        // kind, including one that matches no branch above.
        glazingBeads.clear();
    }

    /**
     * Create Wing profile and fill its glazingBeads array
     */
    public void addWing(String positionCode, Placement sashSection, WingParameters wingOpeningOptions, Placement beadSection, Texts glass) {
        Wing wing = new Wing();
        wing.parameters = wingOpeningOptions;
        wing.name = positionCode;
        wing.profileConfig = profileConfig;
        TreeNode node = profileTree.findByName(positionCode);
        ArrayList<ProfileItem> profile = new ArrayList<>();
        // The sash section's item is used once for each contour point, e.g. four items for a
        // four-point node. The node for positionCode must already exist in the tree.
        for(Integer i=0; i<node.contour.points.size(); i++){
            profile.add(sashSection.item);
        }
        Contour shape = node.contour.computeOpeningOffsets(profileConfig, profile); // create wing contour
        wing.contour = shape;
        wing.initSides(sashSection);
        wing.refresh();
        wing.syncWithSystem(beadSection, glass);
        wings.add(wing);
    }

    /**
     * Find the next mullian at same position with the same orientation and update its quota
     */
    public void updateMullianSpace(Mullion leftMullian, float q) {
        for (int i = 0; i < mullians.size(); i++) {
            if(mullians.get(i).surfacePosition.equals(leftMullian.surfacePosition) &&
                    mullians.get(i).orientation == leftMullian.orientation &&
                    mullians.get(i).positionIndex == leftMullian.positionIndex + 1){
                // Only the first mullion right after leftMullian on the same section and
                // orientation is changed; if none exists, nothing changes. The result is rounded
                // to whole units, e.g. 500 − 120.4 gives "380".
                mullians.get(i).quotaString = String.format(Locale.UK, "%.0f", mullians.get(i).getQuota() - q);
                return;
            }
        }
    }

    /**
     * Rebuild contours of all sides and build Tree of profile Contours
     */
    public void initSections() {
        // The tree root takes this.contour, so it is read only after update. Mullians are rebuilt
        // before wings because wings look up nodes created by the rebuild, and panels are
        // refreshed last.
        update();
        profileTree = new TreeNode();
        profileTree.name = name;
        profileTree.contour = contour;
        rebuildMullians();
        refreshWings();

        refreshGlazingBeads();
    }

    /**
     * Rename this frame and prefix the position codes of its panels, mullians and wings
     */
    public void renamePositionCode(String positionCode) {
        int oldLength = this.name.length();
        this.name = positionCode;
        for (GlazingPanel gp : glazingBeads) {
            // Each child code is cut at the old name's length and the new name is put in front,
            // e.g. renaming turns A-9-1 into A-10-1.
            gp.name = this.name + gp.name.substring(oldLength);
        }
        for (Mullion m : mullians) {
            m.surfacePosition = this.name + m.surfacePosition.substring(oldLength);
        }
        for (Wing w : wings) {
            w.renamePositionCode(this.name + w.name.substring(oldLength));
        }
    }

    /**
     * Link objects of this spec into right config/assets database
     */
    public void linkToCatalog() {
        // Each config, profile and part is swapped for the instance findById returns for its
        // stored id.
        profileConfig = Window.findById(this.profileConfig.windowId);
        if (this instanceof DimensionedShape) {
            DimensionedShape dim = (DimensionedShape) this;
            for (ShapePoint p : dim.contour.points) {
                p.profile = ProfileItem.findById(p.profile.typeId);
            }
        }
        for (Side s : sides) {
            s.profilePart = Placement.findById(s.profilePart.placementId);
        }
        for (GlazingPanel gp : glazingBeads) {
            for (Side s : gp.sides) {
                s.profilePart = Placement.findById(s.profilePart.placementId);
            }
            if (gp.hasBead()) {
                gp.bead.section = Placement.findById(gp.bead.section.placementId);
            }
        }
        for (Mullion mullian : mullians) {
            mullian.part = Placement.findById(mullian.part.placementId);
        }
        for(Wing wing: wings){
            wing.linkToCatalog();
        }
    }

    /**
     * Init GlazingPanel objects
     */
    public void syncWithSystem(Placement beadSection, Texts glass) {
        // Leaves held by wings are removed first, then leaves that already have a panel. Each
        // remaining leaf gets a new panel.
        ArrayList<TreeNode> sub = profileTree.leaves();
        for (Wing w : wings) {
            Optional<TreeNode> o = sub.stream().filter(p -> p.name.equals(w.name)).findFirst();
            if (o.isPresent()) {
                sub.remove(o.get());
            }
        }

        for (GlazingPanel gp : glazingBeads) {
            Optional<TreeNode> o = sub.stream().filter(p -> p.name.equals(gp.name)).findFirst();
            if (o.isPresent()) {
                TreeNode node = o.get();
                // An existing panel with an empty contour takes the node contour as it is, while a
                // new panel below gets offsetBy(profileConfig) of it.
                if(gp.contour.points.size() == 0){
                    gp.contour = node.contour;
                    gp.initSides(beadSection);
                    gp.refresh();
                }
                sub.remove(node);
            }
        }

        for (TreeNode o : sub) {
            GlazingPanel gp = new GlazingPanel();
            gp.glass = glass;
            gp.name = o.name;
            gp.contour = o.contour.offsetBy(profileConfig);

            gp.initSides(beadSection);
            gp.refresh();

            glazingBeads.add(gp);
        }
    }

    /**
     * Find child Frame by surface position code
     * @return the frame holding a glazing bead with positionCode, or null if not found
     */
    public Frame findByPosition(String positionCode) {
        // Depth-first search: a panel in this frame wins over any match inside wings.
        for (GlazingPanel gp : glazingBeads) {
            if (gp.name.equals(positionCode)) {
                return this;
            }
        }
        for (Wing wing : wings) {
            Frame child = wing.findByPosition(positionCode);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Collect the GlazingPanel objects of this frame and of its wings
     * @return collection of the GlazingPanel objects
     */
    public ArrayList<GlazingPanel> getAllGlazingBeads() {
        ArrayList<GlazingPanel> result = new ArrayList<GlazingPanel>();
        result.addAll(glazingBeads);
        // Only one level of wings is collected here, while getAllMullians recurses.
        for (Wing w : wings) result.addAll(w.glazingBeads);
        return result;
    }

    /**
     * Collect all child mullian objects by recursive calling this method
     * @return collection of all Mullion objects
     */
    public ArrayList<Mullion> getAllMullians() {
        ArrayList<Mullion> result = new ArrayList<>();
        result.addAll(mullians);
        for(Wing w: wings) result.addAll(w.getAllMullians());
        return result;
    }

    /**
     * Find right upper Tree node
     * @return parent Tree node
     */
    public TreeNode getParentSection(String surfacePosition){
        // Strips the last dash-separated part, e.g. A-2-3 looks up A-2. A code with no dash has no
        // parent and gives null.
        if(surfacePosition.indexOf("-") < 0){
            return null;
        }else{
            String[] parts = surfacePosition.split("-");
            String separator = "";
            for(int i=0; i<parts.length-1; i++){
                separator += parts[i] + "-";
            }
            separator = separator.substring(0, separator.length() - 1);
            return this.profileTree.findByName(separator);
        }
    }

    /**
     * Create a copy of this frame:
     * - glazing bead objects
     * - array of mullians
     * - array of sides
     * - array of wings
     */
    public Frame copy(){
        Frame result = new Frame();
        // The runtime subclass is kept, with DimensionedShape checked before Wing. contour and
        // profileTree are not copied, and config, parts and glass are shared by reference.
        if(this instanceof DimensionedShape){
            result = new DimensionedShape();
        }else if(this instanceof Wing){
            result = new Wing();
        }
        result.name = this.name.toString();
        result.profileConfig = this.profileConfig;
        for(GlazingPanel gp: glazingBeads){
            GlazingPanel copy = new GlazingPanel();
            copy.name = gp.name.toString();
            for(Side s: gp.sides){
                copy.sides.add(s.copy());
            }
            if(gp.hasBead()){
                copy.bead = gp.bead.copy();
            }
            copy.glass = gp.glass;
            result.glazingBeads.add(copy);
        }
        for(Mullion m: mullians){
            Mullion copy = new Mullion();
            copy.availableSpace = m.availableSpace;
            copy.orientation = m.orientation;
            copy.positionIndex = m.positionIndex;
            copy.quotaString = m.quotaString;
            copy.part = m.part;
            copy.surfacePosition = m.surfacePosition;
            result.mullians.add(copy);
        }
        for(Side s: sides){
            result.sides.add(s.copy());
        }
        for(Wing w: wings){
            result.wings.add(w.copyWithParameters());
        }
        return result;
    }

    /**
     * Collect all available geometrical aspects in this frame
     * To draw Sides, glazing Dimension lines etc
     */
    public ArrayList<Point2[]> getAllSides() {
        ArrayList<Point2[]> result = new ArrayList<>();
        for (Side s : sides) {
            result.add(s.corners());
        }
        for (Mullion m : mullians) {
            result.add(m.corners.corners());
        }
        for (GlazingPanel gp : glazingBeads) {
            for (Side s : gp.sides) {
                result.add(s.corners());
            }
            // Hatch lines are added only for panels that have a bead.
            if(gp.hasBead()){
                ArrayList<Point2[]> lines = gp.getHatchLines();
                result.addAll(lines);
            }
        }
        for (Wing w : wings) result.addAll(w.getAllSides());
        return result;
    }

    /**
     * Collect the profile lengths of the sides and mullians of this frame and of its wings
     * @return list of profile lengths
     */
    public ArrayList<SectionOffset> getProfileLengths() {
        ArrayList<SectionOffset> result = new ArrayList<>();
        // A side's length is its outer length plus twice offsetY, e.g. 1200 + 2 × 10 = 1220.
        float o = profileConfig.offsetY * 2f;
        float b = profileConfig.height;

        for (Side s : sides) {
            SectionOffset sideLength = new SectionOffset();
            sideLength.length = s.outerLength() + o;
            sideLength.section = s.profilePart;
            result.add(sideLength);
        }

        for (Mullion m : this.mullians) {
            float length = 0;
            // Only parts of type Mullian get a length, their outer length plus twice the profile
            // height; any other part type gets 0.
            if (m.part.item.type == SectionType.Mullian) {
                length = m.corners.outerLength() + b * 2f;
            }
            SectionOffset mullionLength = new SectionOffset();
            mullionLength.length = length;
            mullionLength.section = m.part;
            result.add(mullionLength);
        }
        for(Wing w: wings) result.addAll(w.getProfileLengths());
        return result;
    }
}
