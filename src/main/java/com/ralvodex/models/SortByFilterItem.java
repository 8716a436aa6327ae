/*
 * Holds one filter definition as a mutable bean. It carries ids, English and Arabic display text,
 * list type and value strings for up to three nested levels, string range bounds and the current
 * selection state. The copy constructor builds a new definition from an existing one. It copies
 * the configuration fields, forces third-level visibility on, and leaves the names, selection
 * state, coordinates, sort flag and child list at their initial defaults. Every getter and setter
 * reads or writes one field directly, with no validation or conversion. Because the class is
 * Serializable, any FilterItem elements in its list are serialized with it and must be
 * serializable too.
 */
package com.ralvodex.models;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and instances serialized before the change then fail to deserialize.
 */
public class SortByFilterItem implements Serializable {
	/**
	 * Most ids and names start as "" rather than null, but filterType has no initializer. Under
	 * the no-arg constructor it is null until set.
	 */
	private String filterId = "", filterName = "", filterType, filterSecondLevelId = "",  filterThirdLevelId = "" , filterSecondLevelName = "",filterThirdLevelName = "";
	private String filterErrorMsg = "",filterErrorMsgAr = "", filterSubtitle = "", filterSubtitleAr = "", filterTextFieldType = "";
	private String optional = "", filterSecondTextFieldType = "";
	/**
	 * The default "old" holds only until setFilterAge is called. The copy constructor does not
	 * carry this field, so every copy starts at "old".
	 */
	private String filterAge = "old";
	/**
	 * The coordinate fields start with the literal placeholders "latitude" and "longitude" rather
	 * than numbers. multiple is a string flag starting at "0". Of these fields only multiple is
	 * copied by the copy constructor.
	 */
	private String mainFilter = "", filterLatitude = "latitude", filterLongitude = "longitude", multiple = "0";
	/**
	 * Range bounds are kept as strings, so any numeric comparison needs the caller to parse them.
	 * Both start at "0", and both are copied.
	 */
	private String minValue = "0", maxValue = "0";
	/**
	 * This is an int flag starting at 0. The copy constructor does not copy it, so copies are
	 * always back at 0.
	 */
	private int isSort = 0;
	/**
	 * This starts true. The copy constructor also sets it to true whatever the source holds.
	 */
	private boolean thirdLevelVisibility = true;

	/**
	 * The copy constructor carries this value. The no-arg constructor leaves it at 0.
	 */
	private int displayType = 0;

	/**
	 * Makes a field-by-field copy of the listed configuration. Strings are immutable, so sharing
	 * them with the source is harmless. Fields not assigned here keep their initializers:
	 * filterName, the second and third level names, subtitles, text field types, optional,
	 * filterAge, mainFilter, the coordinates, isSort, filterItems (null), parentFilterId,
	 * type0LevelNumber, the second-field hints and id, isHasSecondLevel, isFilterActive (false),
	 * selectedFilterItems ("") and filterCount (0).
	 */
	public SortByFilterItem(SortByFilterItem item){
		// A null item throws NullPointerException on this first getter call, before any field is
		// assigned.
		this.filterType = item.getFilterType();
		this.displayType = item.getDisplayType();
		this.filterTitleEnglish = item.getFilterTitleEnglish();
		this.filterTitleArabic = item.getFilterTitleArabic();
		this.filterHintEnglish = item.getFilterHintEnglish();
		this.filterHintArabic = item.getFilterHintArabic();
		this.filterId = item.getFilterId();
		this.filterSecondLevelId = item.getFilterSecondLevelId();
		this.filterListType = item.getFilterListType();
		this.filterListValues = item.getFilterListValues();
		this.filterSecondLevelListType = item.getFilterSecondLevelListType();
		this.filterSecondLevelListValue = item.getFilterSecondLevelListValue();
		this.filterSecondLevelHintEnglish = item.getFilterSecondLevelHintEnglish();
		this.filterSecondLevelHintArabic = item.getFilterSecondLevelHintArabic();
		this.filterSecondLevelTitleEnglish = item.getFilterSecondLevelTitleEnglish();
		this.filterSecondLevelTitleArabic = item.getFilterSecondLevelTitleArabic();
		this.filterSecondLevelErrorMsg = item.getFilterSecondLevelErrorMsg();
		this.filterSecondLevelErrorMsgAr = item.getFilterSecondLevelErrorMsgAr();
		this.filterErrorMsg = item.getFilterErrorMsg();
		this.filterErrorMsgAr = item.getFilterErrorMsgAr();
		this.filterThirdLevelId = item.getFilterThirdLevelId();
		this.filterThirdLevelListTypes = item.getFilterThirdLevelListTypes();
		this.filterThirdLevelListValues = item.getFilterThirdLevelListValues();
		this.filterThirdLevelHintEnglish = item.getFilterThirdLevelHintEnglish();
		this.filterThirdLevelHintArabic = item.getFilterThirdLevelHintArabic();
		this.filterThirdLevelTitleEnglish = item.getFilterThirdLevelTitleEnglish();
		this.filterThirdLevelTitleArabic = item.getFilterThirdLevelTitleArabic();
		this.filterThirdLevelErrorMsg = item.getFilterThirdLevelErrorMsg();
		this.filterThirdLevelErrorMsgAr = item.getFilterThirdLevelErrorMsgAr();
		this.multiple = item.getMultiple();
		// The value is set directly instead of read from item. A source whose third level was
		// hidden yields a copy with it shown again.
		this.thirdLevelVisibility = true;
		this.minValue = item.getMinValue();
		this.maxValue = item.getMaxValue();
	}

	/**
	 * Every field initializer applies here. Strings declared without one, such as the titles,
	 * hints, list types and values, stay null until their setters run.
	 */
	public SortByFilterItem(){
	}

	public int getDisplayType() {
		return displayType;
	}

	/**
	 * Returns the wrapper type. It starts as false, but setFilterActive accepts null, and unboxing
	 * that result to boolean would throw NullPointerException.
	 */
	public Boolean getFilterActive() {
		return isFilterActive;
	}

	public String getFilterAge() {
		return filterAge;
	}

	/**
	 * Starts at 0, but setFilterCount accepts null, so the result can be null after a call with
	 * null.
	 */
	public Integer getFilterCount() {
		return filterCount;
	}

	public String getFilterErrorMsg() {
		return filterErrorMsg;
	}

	public String getFilterErrorMsgAr() {
		return filterErrorMsgAr;
	}

	public String getFilterHintArabic() {
		return filterHintArabic;
	}

	public String getFilterHintEnglish() {
		return filterHintEnglish;
	}

	public String getFilterId() {
		return filterId;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object. It is
	 * null until setFilterItems is called, including on copies.
	 */
	public List<FilterItem> getFilterItems() {
		return filterItems;
	}

	/**
	 * Until a setter runs this returns the placeholder text "latitude", not a coordinate.
	 */
	public String getFilterLatitude() {
		return filterLatitude;
	}

	public String getFilterListType() {
		return filterListType;
	}

	public String getFilterListValues() {
		return filterListValues;
	}

	/**
	 * Until a setter runs this returns the placeholder text "longitude", not a coordinate.
	 */
	public String getFilterLongitude() {
		return filterLongitude;
	}

	public String getFilterName() {
		return filterName;
	}

	/**
	 * The second-field hints and id are a group separate from the second-level fields. None of the
	 * three is copied by the copy constructor.
	 */
	public String getFilterSecondFieldHintArabic() {
		return filterSecondFieldHintArabic;
	}

	public String getFilterSecondFieldHintEnglish() {
		return filterSecondFieldHintEnglish;
	}

	public String getFilterSecondFieldId() {
		return filterSecondFieldId;
	}

	public String getFilterSecondLevelErrorMsg() {
		return filterSecondLevelErrorMsg;
	}

	public String getFilterSecondLevelErrorMsgAr() {
		return filterSecondLevelErrorMsgAr;
	}

	public String getFilterSecondLevelHintArabic() {
		return filterSecondLevelHintArabic;
	}

	public String getFilterSecondLevelHintEnglish() {
		return filterSecondLevelHintEnglish;
	}

	public String getFilterSecondLevelId() {
		return filterSecondLevelId;
	}

	public String getFilterSecondLevelListType() {
		return filterSecondLevelListType;
	}

	public String getFilterSecondLevelListValue() {
		return filterSecondLevelListValue;
	}

	public String getFilterSecondLevelName() {
		return filterSecondLevelName;
	}

	public String getFilterSecondLevelTitleArabic() {
		return filterSecondLevelTitleArabic;
	}

	public String getFilterSecondLevelTitleEnglish() {
		return filterSecondLevelTitleEnglish;
	}

	public String getFilterSecondTextFieldType() {
		return filterSecondTextFieldType;
	}

	public String getFilterSubtitle() {
		return filterSubtitle;
	}

	public String getFilterSubtitleAr() {
		return filterSubtitleAr;
	}

	public String getFilterTextFieldType() {
		return filterTextFieldType;
	}

	public String getFilterThirdLevelErrorMsg() {
		return filterThirdLevelErrorMsg;
	}

	public String getFilterThirdLevelErrorMsgAr() {
		return filterThirdLevelErrorMsgAr;
	}

	public String getFilterThirdLevelHintArabic() {
		return filterThirdLevelHintArabic;
	}

	public String getFilterThirdLevelHintEnglish() {
		return filterThirdLevelHintEnglish;
	}

	public String getFilterThirdLevelId() {
		return filterThirdLevelId;
	}

	public String getFilterThirdLevelListTypes() {
		return filterThirdLevelListTypes;
	}

	public String getFilterThirdLevelListValues() {
		return filterThirdLevelListValues;
	}

	public String getFilterThirdLevelName() {
		return filterThirdLevelName;
	}

	public String getFilterThirdLevelTitleArabic() {
		return filterThirdLevelTitleArabic;
	}

	public String getFilterThirdLevelTitleEnglish() {
		return filterThirdLevelTitleEnglish;
	}

	public String getFilterTitleArabic() {
		return filterTitleArabic;
	}

	public String getFilterTitleEnglish() {
		return filterTitleEnglish;
	}

	public String getFilterType() {
		return filterType;
	}

	/**
	 * A string flag with no initializer. It is null until setIsHasSecondLevel runs, and it is not
	 * copied.
	 */
	public String getIsHasSecondLevel() {
		return isHasSecondLevel;
	}

	public int getIsSort() {
		return isSort;
	}

	public String getMainFilter() {
		return mainFilter;
	}

	/**
	 * Returns the stored string, "0" by default. It is not parsed or checked against minValue.
	 */
	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	/**
	 * A string flag, "0" by default. Callers compare it as text.
	 */
	public String getMultiple() {
		return multiple;
	}

	public String getOptional() {
		return optional;
	}

	public String getParentFilterId() {
		return parentFilterId;
	}

	public String getSelectedFilterItems() {
		return selectedFilterItems;
	}

	/**
	 * Defaults to 1, not 0. Copies also get 1, since the copy constructor skips this field.
	 */
	public int getType0LevelNumber() {
		return type0LevelNumber;
	}

	public boolean isThirdLevelVisibility() {
		return thirdLevelVisibility;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	/**
	 * The parameter name matches the field, so this. is what stores the value. A null argument is
	 * stored as null.
	 */
	public void setFilterActive(Boolean isFilterActive) {
		this.isFilterActive = isFilterActive;
	}

	public void setFilterAge(String filterAge) {
		this.filterAge = filterAge;
	}

	public void setFilterCount(Integer filterCount) {
		this.filterCount = filterCount;
	}

	public void setFilterErrorMsg(String filterErrorMsg) {
		this.filterErrorMsg = filterErrorMsg;
	}

	public void setFilterErrorMsgAr(String filterErrorMsgAr) {
		this.filterErrorMsgAr = filterErrorMsgAr;
	}

	public void setFilterHintArabic(String filterHintArabic) {
		this.filterHintArabic = filterHintArabic;
	}

	public void setFilterHintEnglish(String filterHintEnglish) {
		this.filterHintEnglish = filterHintEnglish;
	}

	public void setFilterId(String filterId) {
		this.filterId = filterId;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public void setFilterItems(List<FilterItem> filterItems) {
		this.filterItems = filterItems;
	}

	public void setFilterLatitude(String filterLatitude) {
		this.filterLatitude = filterLatitude;
	}

	public void setFilterListType(String filterListType) {
		this.filterListType = filterListType;
	}

	public void setFilterListValues(String filterListValues) {
		this.filterListValues = filterListValues;
	}

	public void setFilterLongitude(String filterLongitude) {
		this.filterLongitude = filterLongitude;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public void setFilterSecondFieldHintArabic(String filterSecondFieldHintArabic) {
		this.filterSecondFieldHintArabic = filterSecondFieldHintArabic;
	}

	public void setFilterSecondFieldHintEnglish(String filterSecondFieldHintEnglish) {
		this.filterSecondFieldHintEnglish = filterSecondFieldHintEnglish;
	}

	public void setFilterSecondFieldId(String filterSecondFieldId) {
		this.filterSecondFieldId = filterSecondFieldId;
	}

	public void setFilterSecondLevelErrorMsg(String filterSecondLevelErrorMsg) {
		this.filterSecondLevelErrorMsg = filterSecondLevelErrorMsg;
	}

	public void setFilterSecondLevelErrorMsgAr(String filterSecondLevelErrorMsgAr) {
		this.filterSecondLevelErrorMsgAr = filterSecondLevelErrorMsgAr;
	}

	public void setFilterSecondLevelHintArabic(String filterSecondLevelHintArabic) {
		this.filterSecondLevelHintArabic = filterSecondLevelHintArabic;
	}

	public void setFilterSecondLevelHintEnglish(String filterSecondLevelHintEnglish) {
		this.filterSecondLevelHintEnglish = filterSecondLevelHintEnglish;
	}

	public void setFilterSecondLevelId(String filterSecondLevelId) {
		this.filterSecondLevelId = filterSecondLevelId;
	}

	public void setFilterSecondLevelListType(String filterSecondLevelListType) {
		this.filterSecondLevelListType = filterSecondLevelListType;
	}

	public void setFilterSecondLevelListValue(String filterSecondLevelListValue) {
		this.filterSecondLevelListValue = filterSecondLevelListValue;
	}

	public void setFilterSecondLevelName(String filterSecondLevelName) {
		this.filterSecondLevelName = filterSecondLevelName;
	}

	public void setFilterSecondLevelTitleArabic(String filterSecondLevelTitleArabic) {
		this.filterSecondLevelTitleArabic = filterSecondLevelTitleArabic;
	}

	public void setFilterSecondLevelTitleEnglish(String filterSecondLevelTitleEnglish) {
		this.filterSecondLevelTitleEnglish = filterSecondLevelTitleEnglish;
	}

	public void setFilterSecondTextFieldType(String filterSecondTextFieldType) {
		this.filterSecondTextFieldType = filterSecondTextFieldType;
	}

	public void setFilterSubtitle(String filterSubtitle) {
		this.filterSubtitle = filterSubtitle;
	}

	public void setFilterSubtitleAr(String filterSubtitleAr) {
		this.filterSubtitleAr = filterSubtitleAr;
	}

	public void setFilterTextFieldType(String filterTextFieldType) {
		this.filterTextFieldType = filterTextFieldType;
	}

	public void setFilterThirdLevelErrorMsg(String filterThirdLevelErrorMsg) {
		this.filterThirdLevelErrorMsg = filterThirdLevelErrorMsg;
	}

	public void setFilterThirdLevelErrorMsgAr(String filterThirdLevelErrorMsgAr) {
		this.filterThirdLevelErrorMsgAr = filterThirdLevelErrorMsgAr;
	}

	public void setFilterThirdLevelHintArabic(String filterThirdLevelHintArabic) {
		this.filterThirdLevelHintArabic = filterThirdLevelHintArabic;
	}

	public void setFilterThirdLevelHintEnglish(String filterThirdLevelHintEnglish) {
		this.filterThirdLevelHintEnglish = filterThirdLevelHintEnglish;
	}

	public void setFilterThirdLevelId(String filterThirdLevelId) {
		this.filterThirdLevelId = filterThirdLevelId;
	}

	public void setFilterThirdLevelListTypes(String filterThirdLevelListTypes) {
		this.filterThirdLevelListTypes = filterThirdLevelListTypes;
	}

	public void setFilterThirdLevelListValues(String filterThirdLevelListValues) {
		this.filterThirdLevelListValues = filterThirdLevelListValues;
	}

	public void setFilterThirdLevelName(String filterThirdLevelName) {
		this.filterThirdLevelName = filterThirdLevelName;
	}

	public void setFilterThirdLevelTitleArabic(String filterThirdLevelTitleArabic) {
		this.filterThirdLevelTitleArabic = filterThirdLevelTitleArabic;
	}

	public void setFilterThirdLevelTitleEnglish(String filterThirdLevelTitleEnglish) {
		this.filterThirdLevelTitleEnglish = filterThirdLevelTitleEnglish;
	}

	public void setFilterTitleArabic(String filterTitleArabic) {
		this.filterTitleArabic = filterTitleArabic;
	}

	public void setFilterTitleEnglish(String filterTitleEnglish) {
		this.filterTitleEnglish = filterTitleEnglish;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public void setIsHasSecondLevel(String isHasSecondLevel) {
		this.isHasSecondLevel = isHasSecondLevel;
	}

	public void setIsSort(int isSort) {
		this.isSort = isSort;
	}

	public void setMainFilter(String mainFilter) {
		this.mainFilter = mainFilter;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setOptional(String optional) {
		this.optional = optional;
	}

	public void setParentFilterId(String parentFilterId) {
		this.parentFilterId = parentFilterId;
	}

	public void setSelectedFilterItems(String selectedFilterItems) {
		this.selectedFilterItems = selectedFilterItems;
	}

	/**
	 * A false set here holds only for this instance. A copy made from it is visible again.
	 */
	public void setThirdLevelVisibility(boolean thirdLevelVisibility) {
		this.thirdLevelVisibility = thirdLevelVisibility;
	}

	public void setType0LevelNumber(int type0LevelNumber) {
		this.type0LevelNumber = type0LevelNumber;
	}

	/**
	 * These declarations come after the methods, and Java allows that. Like the fields above, they
	 * are part of serialized state.
	 */
	private List<FilterItem> filterItems;
	/**
	 * "" here means no parent. It is not copied.
	 */
	private String parentFilterId = "";
	private int type0LevelNumber = 1;
	/**
	 * The fields from here to isHasSecondLevel have no initializers, so they are null on a fresh
	 * instance. The title, hint, list and error fields among them are the ones the copy
	 * constructor carries over.
	 */
	private String filterTitleEnglish;
	private String filterTitleArabic;
	private String filterHintEnglish;
	private String filterHintArabic;
	private String filterListType;
	private String filterListValues;
	private String filterSecondLevelListType;
	private String filterSecondLevelListValue;
	private String filterSecondLevelHintEnglish;
	private String filterSecondLevelHintArabic;
	private String filterSecondLevelTitleEnglish;
	private String filterSecondLevelTitleArabic;
	private String filterSecondLevelErrorMsg;
	private String filterSecondLevelErrorMsgAr;
	private String filterThirdLevelListTypes;
	private String filterThirdLevelListValues;
	private String filterThirdLevelHintEnglish;
	private String filterThirdLevelHintArabic;
	private String filterThirdLevelTitleEnglish;
	private String filterThirdLevelTitleArabic;
	private String filterThirdLevelErrorMsg;
	private String filterThirdLevelErrorMsgAr;
	/**
	 * These three are only set through their setters and are never copied.
	 */
	private String filterSecondFieldHintEnglish;
	private String filterSecondFieldHintArabic;
	private String filterSecondFieldId;
	private String isHasSecondLevel;

	/**
	 * A Boolean object initialized to false. Copies always start inactive.
	 */
	private Boolean isFilterActive = false;

	/**
	 * The selection is kept as one string, not a list, and starts as "". The copy constructor
	 * resets it by not copying it.
	 */
	private String selectedFilterItems = "";

	/**
	 * An Integer starting at 0. Copies always restart at 0.
	 */
	private Integer filterCount = 0;

}
