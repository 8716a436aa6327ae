// Stand-in for models.Group of the BeldeTro chat SDK (com.beldetro.pro), which no package registry
// serves. Only the members the app calls.
package com.beldetro.pro.models;

import org.json.JSONObject;

public class Group {
    private String guid;
    private String name;
    private String owner;
    private String icon;
    private String groupType;
    private int membersCount;
    private String description;
    private String password;
    private JSONObject metadata;

    public Group() {
    }

    public Group(String guid, String name, String groupType, String password) {
        this.guid = guid;
        this.name = name;
        this.groupType = groupType;
        this.password = password;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    /** Uid of the user who owns the group. */
    public String getOwner() {
        return owner;
    }

    public String getIcon() {
        return icon;
    }

    /** "public", "private" or "password". */
    public String getGroupType() {
        return groupType;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getDescription() {
        return description;
    }

    public String getPassword() {
        return password;
    }

    /** App-defined data of the group; null when it has none. */
    public JSONObject getMetadata() {
        return metadata;
    }
}
