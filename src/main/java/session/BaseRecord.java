/*
 * Holds shared record fields for subclasses in this package and declares no methods.
 */
package session;

import app.data.LineItem;

public class BaseRecord {
    protected int type;
    protected int index;
    protected String label = null;
    protected int count = 0;
    protected String code = null;
    protected String description = null;
    protected String note = null;
    protected LineItem owner = null;
}
