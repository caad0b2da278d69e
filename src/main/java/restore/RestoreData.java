package restore;

/**
 * The account a launch action restores: its account id, user name and harvester id.
 */
public class RestoreData {
    public String accountId;
    public String username;
    public String harvesterId;
}
