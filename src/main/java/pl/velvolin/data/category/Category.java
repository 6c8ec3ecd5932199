/*
 * Jackson-bound category tree node with children, display fields and search routing parameters.
 * The copy constructor deep-copies the children recursively but shares searchRoutingParams.
 * initializeCategories fills fullPathStr down the tree from the node it is called on.
 * isAddingCategory resolves adding eligibility from three flags. Equality and hashing use only id
 * and name.
 */
package pl.velvolin.data.category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Kategoria podmiotu
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {

	@JsonProperty(value = "id")
	public String id;

	/**
	 * Defaults to the string "NULL" when the JSON has no name.
	 */
	@JsonProperty(value = "name")
	public String name = "NULL";

	@JsonProperty(value = "url")
	public String url;
	
	@JsonProperty(value = "code")
	public String code;

	@JsonProperty(value = "adding_name")
	public String addingName;
	
	/**
	 * Zawiera URL ikonki.
	 */
	@JsonProperty(value = "img")
	public String icon;

	@JsonProperty(value = "ads_label")
	public String label;

	@JsonProperty(value = "view")
	public String viewType;

	@JsonProperty(value = "max_photos")
	public Integer maxPhotos = 8;

	@JsonProperty(value = "children")
	public ArrayList<Category> childs = new ArrayList<Category>();

	@JsonProperty(value = "not_homepage_category")
	public Boolean not_homepage_category = false;

	@JsonProperty(value = "search_category")
	private Boolean search_category;

	@JsonProperty(value = "adding_category")
	private Boolean adding_category;

	@JsonProperty(value = "related_category")
	public Boolean related_category = false;

	@JsonProperty(value = "search_routing_params")
	public SearchRoutingParams searchRoutingParams;

	/**
	 * Set by initializeCategories: ancestor names joined with " \ ", and empty for the node the
	 * walk starts from.
	 */
	public String fullPathStr = "";
	public String counter = "";

	public Category() {

	}

	public Category(Category category) {
		this.id = category.id;
		this.url = category.url;
		this.name = category.name;
		this.code = category.code;
		this.addingName = category.addingName;
		this.icon = category.icon;
		this.label = category.label;
		this.viewType = category.viewType;
		this.maxPhotos = category.maxPhotos;

		// A null child list in the source leaves this copy's default empty list in place.
		if (category.childs != null) {
			this.childs = new ArrayList<Category>(category.childs.size());
			for (Category child : category.childs) {
				childs.add(new Category(child));
			}
		}
		this.not_homepage_category = category.not_homepage_category;
		this.search_category = category.search_category;
		this.adding_category = category.adding_category;
		this.related_category = category.related_category;
		// Shared by reference with the source, not copied.
		this.searchRoutingParams = category.searchRoutingParams;
		this.fullPathStr = category.fullPathStr;
		this.counter = category.counter;
	}

	/**
	 * A true related_category wins and returns false. Otherwise an explicit adding_category is
	 * returned. With neither set, the result is true only when search_category is null. Example:
	 * related false, adding null and search true give false.
	 */
	public boolean isAddingCategory() {
		if (related_category) {
			return false;
		} else if (adding_category != null) {
			return adding_category;
		}
		return search_category == null;
	}

	/**
	 * Each child's path is this node's path plus this node's name, then the call recurses.
	 * Example: root "Cars" with an empty path gives child "Audi" the path "Cars", and gives Audi's
	 * children "Cars \ Audi".
	 */
	public void initializeCategories() {
		for(Category cat : childs){
			cat.fullPathStr = this.fullPathStr + (this.fullPathStr.equals("") ? "" : " \\ ") + this.name;
			cat.initializeCategories();
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Category that = (Category) o;

		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;

		return true;
	}

	/**
	 * Combines id and name the same way equals compares them, so equal categories get equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
}
