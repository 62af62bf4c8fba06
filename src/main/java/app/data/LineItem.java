package app.data;

/**
 * Self-contained item.
 * Holds no references to other objects.
 */
public class LineItem implements Comparable {

	public String label;
    public Double minPrice;
    public Double maxPrice;
	public String description;
	public Integer sortOrder;
	public ItemKind componentType;
	
	// Profile and glass/panel items give 1, every other kind 0.
	public int getKindCode(){
		switch(this.componentType){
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
