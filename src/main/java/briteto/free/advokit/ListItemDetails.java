package briteto.free.advokit;

/**
 * One home menu row: its title, its description and its drawable resource id.
 */
public class ListItemDetails {

	private String name;
	private String description;
	private int image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
