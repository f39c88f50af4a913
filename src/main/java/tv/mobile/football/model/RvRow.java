package tv.mobile.football.model;

import org.parceler.Parcel;

/**
 * One adapter row: a view type and the data it shows. Fields are package-private for
 * RvRow$$Parcelable.
 */
@Parcel
public class RvRow {
    int type;
    Data data;
    boolean expanded;

    public RvRow() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
