package com.valnonor.sdk.domain;

/**
 * The player's role in the game, handed in by the game.
 */
public class RoleData {
    public String gid;
    public String serverid;
    public String servername;
    public String roleid;
    public String roleName;
    /**
     * A string like the other fields, e.g. "30".
     */
    public String roleLevel;
    public String username;
    public String trname;
}
