package com.ralvodex.models;

import java.util.ArrayList;

/**
 * The sort choices of a listing ("sortByFilters"): the "most" group (most viewed and the like) and
 * the "time" choices offered under each of them. Both start empty, so a group missing from the
 * response simply shows nothing.
 */
public class SortByNew {
    private ArrayList<SortData> mostArray = new ArrayList<>();
    private ArrayList<SortData> timeArray = new ArrayList<>();

    public SortData sortDataInstance() {
        return new SortData();
    }

    public ArrayList<SortData> getMostArray() {
        return mostArray;
    }

    public void setMostArray(ArrayList<SortData> mostArray) {
        this.mostArray = mostArray;
    }

    public ArrayList<SortData> getTimeArray() {
        return timeArray;
    }

    public void setTimeArray(ArrayList<SortData> timeArray) {
        this.timeArray = timeArray;
    }

    /**
     * One choice: its "id", the sort key sent with the filter (a field name, or "ACE"/"DESC") and
     * the shown "name". The picker shows toString(), the name.
     */
    public static class SortData {
        private int id;
        private String key;
        private String name;

        public SortData() {
        }

        public SortData(int id, String key, String name) {
            this.id = id;
            this.key = key;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
