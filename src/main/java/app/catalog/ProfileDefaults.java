/*
 * Builds the built-in catalogue of four window profiles into the static profiles list: a casement
 * and a two-rail sliding profile in UPVC, and the same pair in aluminium. createDefaults must run
 * before profiles is read, because the field stays null until then. Each profile is a Window with
 * fixed identifiers, offsets and a list of Placement entries, one per section type it supports.
 * DesignEditor later picks sections out of a profile with findPlacement by SectionType.
 */
package app.catalog;

import app.model.MaterialType;
import app.model.Placement;
import app.model.Window;

import java.util.ArrayList;
import java.util.UUID;

import app.design.SashType;
import app.design.SectionType;

/**
 * Holds only static members and is abstract, so it is used without instances.
 */
public abstract class ProfileDefaults
{
	/**
	 * A fixed UUID that createDefaults does not assign to any of the four profiles.
	 */
	public static UUID defaultId = UUID.fromString("fd140d33-303c-4bcf-884e-a84433bc1be5");

	@SuppressWarnings("unchecked")
	public static void createDefaults()
	{
		// A fresh list is made on every call, so a second call does not duplicate entries, and
		// code still holding the previous list keeps the old Window objects.
		profiles = new ArrayList<Window>();
		Window profile = new Window();
		// The Window is added before its fields are set; the list holds that same object, so the
		// assignments below still show through the list.
		profiles.add(profile);
		profile.label = "UPVC Casement";
		profile.windowType = SashType.Opening;
		profile.material = MaterialType.Upvc;
		profile.offsetX = 5;
		profile.height = 3;
		profile.windowId = UUID.fromString("c5a6bcd9-4647-4b81-9f70-95a4d7fdca01");
		profile.width = 12;
		profile.offsetY = 3;
		// Each Placement pairs a display name and a SectionType with two fixed UUIDs and three
		// numbers; the casement profiles carry one placement each of Frame, Mullian, WindowSash,
		// DoorSash, Panel and DoubleGlazingBead.
		profile.placements.add(new Placement("Frame", SectionType.Frame, UUID.fromString("23251229-0f7c-4dbb-ae27-8eeecc308136"), UUID.fromString("3ae9fa3d-e20c-421c-ba6e-3729ce0e642c"), 0, 45, 20));
		profile.placements.add(new Placement("Mullion", SectionType.Mullian, UUID.fromString("231bac28-7d21-47bb-bd00-fdf7f0f608a6"), UUID.fromString("9c566430-20f4-4c65-9eee-c21c22ea6250"), 20, 44, 20));
		profile.placements.add(new Placement("Window Sash", SectionType.WindowSash, UUID.fromString("136c5ce5-a749-4ca2-8e68-2394042750dd"), UUID.fromString("876dfa1b-7220-4b9d-a132-68800008932c"), 20, 35, 20));
		profile.placements.add(new Placement("Door Sash", SectionType.DoorSash, UUID.fromString("8d80d817-4620-4dbb-8755-362cca2c6cfb"), UUID.fromString("ff5968ee-625c-4843-a388-e83e19d7c3b2"), 20, 65, 20));
		profile.placements.add(new Placement("Panel", SectionType.Panel, UUID.fromString("701f8641-4e3c-40f4-a4e6-4a1a2650d73f"), UUID.fromString("fb6107f7-c98c-43a7-97da-ad3e82581353"), 0, 100, 0));
		profile.placements.add(new Placement("Double Glasing Bead", SectionType.DoubleGlazingBead, UUID.fromString("c202cc1d-5565-4b3a-ad18-e8db880d807b"), UUID.fromString("963a5720-308b-4e7c-a331-810c8fd6d88e"), 0, 20, 0));

		// Reassigning the local leaves the first Window untouched in the list; the next profile is
		// a new object.
		profile = new Window();
		profiles.add(profile);
		profile.label = "UPVC Sliding";
		profile.windowType = SashType.TwoRailSliding;
		profile.material = MaterialType.Upvc;
		profile.offsetX = 5;
		profile.windowId = UUID.fromString("cbf58f9c-5941-48be-9318-ef1ab1abf249");
		// The sliding profiles set depth but never height or width, so those keep whatever value a
		// new Window starts with.
		profile.depth = 8;
		profile.offsetY = 3;
		// The sliding profiles have no Mullian, DoorSash or Panel placement, so findPlacement
		// lookups for those types on them find nothing here.
		profile.placements.add(new Placement("Sliding Frame", SectionType.Frame, UUID.fromString("ee3c3829-1bc7-4246-9c85-58968d398242"), UUID.fromString("fa2dad02-0d20-45c0-85f2-31ec5e1854dd"), 0, 44, 0));
		profile.placements.add(new Placement("Sliding  Sash", SectionType.WindowSash, UUID.fromString("0e55893c-bef9-40a1-b93a-97dcfaed5298"), UUID.fromString("74429c88-2d8d-45f4-b0c0-b856ef456e92"), 0, 50, 20));
		profile.placements.add(new Placement("Sliding Double Glasing Bead", SectionType.DoubleGlazingBead, UUID.fromString("fb6db184-6aa0-4895-b57e-e5176f9ae42a"), UUID.fromString("8565302d-d14b-40e3-833e-8dff03aa721d"), 0, 20, 0));
		profile.placements.add(new Placement("Interlock", SectionType.SlidingSashCap, UUID.fromString("76c5ad76-a1b0-480b-9bb9-1b77dd768e56"), UUID.fromString("11b9fdb7-013d-4783-8935-141e816a3888"), 0, 0, 0));
		profile.placements.add(new Placement("Front Locking", SectionType.SlidingSashAdapter, UUID.fromString("e24d8d1b-3513-4a10-8dc5-d045888550c1"), UUID.fromString("07f7c73e-21ec-45dc-8ae7-2ec209b2578f"), 0, 6, 0));

		profile = new Window();
		profiles.add(profile);
		profile.label = "Aluminum Casement";
		profile.windowType = SashType.Opening;
		profile.material = MaterialType.Al;
		profile.offsetX = 5;
		// The aluminium casement sets height and offsetY to 0, where the UPVC casement uses 3.
		profile.height = 0;
		profile.windowId = UUID.fromString("5ed76137-2e1a-41f1-ad37-b4124ecf9970");
		profile.width = 12;
		profile.offsetY = 0;
		profile.placements.add(new Placement("Frame", SectionType.Frame, UUID.fromString("f20135c5-dd2f-4745-aae1-ac360e404e41"), UUID.fromString("e895a213-a4ca-4d7f-aad5-294ce1033072"), 0, 30, 22));
		profile.placements.add(new Placement("Mullion", SectionType.Mullian, UUID.fromString("81f01216-e628-4257-9c62-d6a01364b2e0"), UUID.fromString("de589702-7d66-43b1-84bb-36cbcbae20db"), 22, 26, 22));
		profile.placements.add(new Placement("Window Sash", SectionType.WindowSash, UUID.fromString("a8113cfa-8721-46a7-9b57-035b5a91db2d"), UUID.fromString("34365aaa-ec35-4f6b-b4a5-bc368abd579a"), 18, 27, 22));
		profile.placements.add(new Placement("Door Sash", SectionType.DoorSash, UUID.fromString("7f930b81-d825-4cb8-9e4a-69c98579c3a2"), UUID.fromString("a3996718-36eb-4891-9aba-6ea7932a4715"), 18, 59, 22));
		profile.placements.add(new Placement("Panel", SectionType.Panel, UUID.fromString("c75f69ad-bccb-44a9-9ed5-ce6aef264ce9"), UUID.fromString("a8e17052-79a8-4b84-aad1-73705d25fd8c"), 0, 80, 0));
		profile.placements.add(new Placement("Double Glasing Bead", SectionType.DoubleGlazingBead, UUID.fromString("22c90e72-bcfb-4786-b65c-677c3eaffbcc"), UUID.fromString("781f5189-adcf-4e5f-81f1-569bd1c29105"), 0, 22, 0));

		profile = new Window();
		profiles.add(profile);
		profile.label = "Aluminum Sliding";
		profile.windowType = SashType.TwoRailSliding;
		profile.material = MaterialType.Al;
		profile.offsetX = 5;
		profile.windowId = UUID.fromString("e967e871-a79f-48ac-b93c-7f317c2c25d4");
		profile.depth = 9;
		profile.offsetY = 0;
		profile.placements.add(new Placement("Sliding Frame", SectionType.Frame, UUID.fromString("c9ce6cc5-c133-4cc0-a620-9820c785bdf1"), UUID.fromString("b6c1b594-5cbf-4d32-a24a-c035643bc7b6"), 0, 42, 0));
		profile.placements.add(new Placement("Sliding  Sash", SectionType.WindowSash, UUID.fromString("b8961da7-b052-4254-9b8c-a25645706184"), UUID.fromString("bb5fe69b-b515-4471-bc25-c60a315ae1ac"), 0, 45, 22));
		profile.placements.add(new Placement("Sliding Double Glasing Bead", SectionType.DoubleGlazingBead, UUID.fromString("267c6598-25b6-4a87-9018-3cbe8d9e6ba3"), UUID.fromString("61555daf-66d2-4235-bc66-2016b6381a22"), 0, 22, 0));
		profile.placements.add(new Placement("Interlock", SectionType.SlidingSashCap, UUID.fromString("1ecd4004-f427-45df-9fc4-b43e98178b5d"), UUID.fromString("85948b3e-cf6c-4a19-a5f5-36968a6905da"), 0, 0, 0));
		profile.placements.add(new Placement("Front Locking", SectionType.SlidingSashAdapter, UUID.fromString("871b4329-162f-4879-9591-2700ce7c2224"), UUID.fromString("a1853b8c-b7ca-4037-a855-78327c3f6cdd"), 0, 6, 0));
	}

	/**
	 * Stays null until createDefaults runs.
	 */
	public static ArrayList<Window> profiles;
}
