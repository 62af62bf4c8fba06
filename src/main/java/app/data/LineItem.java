package app.data;

/**
 * Self-contained item.
 * Holds no references to other objects.
 */
public class LineItem implements Comparable {

	public String label;
    public Double unitPrice;
    public Double quantity;
	public String unit;
	public Integer sortOrder;
	public ItemKind kind;
	
	// Decimal places of the quantity: profile and glass/panel items give 1, every other kind 0.
	public int getQuantityDecimals(){
		switch(this.kind){
			case Profile:
				return 1;

			case GlassPanel:
				return 1;

			default:
				return 0;
		}
	}

	@Override
	public int compareTo(Object another) {
		// Sorts ascending by sortOrder. Both items need a non-null sortOrder, and the argument
		// must be a LineItem.
		return this.sortOrder - ((LineItem) another).sortOrder;
	}
}
