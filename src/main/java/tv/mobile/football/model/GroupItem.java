package tv.mobile.football.model;

import org.parceler.Parcel;

/**
 * A titled group header row (a league or a channel group).
 */
@Parcel
public class GroupItem extends Data {
    String title;
    String image;
    int id;

    public GroupItem() {

    }

    public GroupItem(String title, String image, int id) {
        this.title = title;
        this.image = image;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
