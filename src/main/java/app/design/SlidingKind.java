/*
 * Named sliding layout variants, plain constants with no fields or behavior.
 */
package app.design;

public enum SlidingKind {
	sliding_2_a,
	sliding_2_b,
	sliding_2_c,
	sliding_3_a,
	sliding_3_f,
	sliding_3_g,
	sliding_3_h,
	sliding_3_i,
	sliding_4_a,
	sliding_4_b
}
