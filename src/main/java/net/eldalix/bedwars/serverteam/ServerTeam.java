/*
 * Immutable holder for one staff rank built by ServerTeamManager: its name, permission string,
 * color-translated chat prefix and join color.
 */
package net.eldalix.bedwars.serverteam;

public class ServerTeam {

    private String name;
    private String perm;
    /**
     * Filled from the .Prefix key of the team's config entry.
     */
    private String chat;
    private String join;

    public ServerTeam(String name, String perm, String chat, String join) {
        this.name = name;
        this.perm = perm;
        this.chat = chat;
        this.join = join;
    }

    public String getJoin() {
        return join;
    }

    public String getChat() {
        return chat;
    }

    public String getName() {
        return name;
    }

    public String getPerm() {
        return perm;
    }
}
