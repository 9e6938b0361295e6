/*
 * A plain mutable record. TabPagerAdapter shows sort_description, rp_point and full_description,
 * and tags each checkbox with id.
 */
package app.ads;

/**
 * One weekly mission (a row of SeasonDatabase's season table).
 */
public class Mission {
    public int id;
    public String sort_description;
    public int rp_point;
    public int week_id;
    public int season_id;
    public String full_description;
    public String video_url;
    public String task_modify_date;
}
