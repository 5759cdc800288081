package app.songs;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.Note;
import music.Tune;

/**
 * Holds song-number-to-resource maps shared by every instance, and reads tune XML resources
 * through this instance's context.
 */
public class SongResourceIndex {

    private static SongResourceIndex instance = null;

    /**
     * These maps are static, so every instance reads and changes the same contents. Values in
     * defaultSongs are passed to readTitle as XML resource ids.
     */
    private static Map<Integer, Integer> defaultSongs = new HashMap<>();
    private static Map<Integer, Integer> actionKeys = new HashMap<>();
    private static Map<Integer, Integer> folkSongIds = new HashMap<>();
    private static Map<Integer, Integer> classicalSongIds = new HashMap<>();
    private static Map<Integer, Integer> favoriteSongIds = new HashMap<>();
    private static Map<Integer, Integer> attributeKeys = new HashMap<>();
    private static Map<Integer, Integer> groupTwoSongs = new HashMap<>();
    private static Map<Integer, Integer> allSongs = new HashMap<>();

    /**
     * Must be set before readTitle, parseSong or findIdByTitle runs, since they all call
     * context.getResources().
     */
    private Context context;


    private static String[] tags;

    // Song numbers start at 1 and follow the order of the entries below.
    public void populateSongs() {
        // Numbers are consecutive from 1, so a_team is 1, addams_family_theme is 2 and
        // zorro_theme, the 146th entry, is 146. Inserting an entry in the middle shifts the number
        // of every song after it. Calling this again only overwrites the same keys.
        int i = 1;
        allSongs.put(i, R.xml.a_team);
        i++;
        allSongs.put(i, R.xml.addams_family_theme);
        i++;
        allSongs.put(i, R.xml.airtel_theme_song);
        i++;
        allSongs.put(i, R.xml.amelie_theme_tiersen);
        i++;
        allSongs.put(i, R.xml.american_beauty_newman);
        i++;
        allSongs.put(i, R.xml.anohana_secret_base);
        i++;
        allSongs.put(i, R.xml.armageddon_theme);
        i++;
        allSongs.put(i, R.xml.attack_on_titan_crimson_bow_and_arrow);
        i++;
        allSongs.put(i, R.xml.attack_on_titan_shinzou_wo_sasageyo);
        i++;
        allSongs.put(i, R.xml.austin_powers_theme);
        i++;
        allSongs.put(i, R.xml.axel_f);
        i++;
        allSongs.put(i, R.xml.back_to_the_future_theme);
        i++;
        allSongs.put(i, R.xml.bare_necessities);
        i++;
        allSongs.put(i, R.xml.barney_miller_theme);
        i++;
        allSongs.put(i, R.xml.batman_classic_theme);
        i++;
        allSongs.put(i, R.xml.bendy_and_the_ink_machine);
        i++;
        allSongs.put(i, R.xml.benny_hill_theme_randolph);
        i++;
        allSongs.put(i, R.xml.big_bang_theory_theme);
        i++;
        allSongs.put(i, R.xml.braveheart_horner);
        i++;
        allSongs.put(i, R.xml.bride_on_the_river_kwai_ricketts);
        i++;
        allSongs.put(i, R.xml.bryan_adams_everything_i_do);
        i++;
        allSongs.put(i, R.xml.call_of_duty_black_ops_zombie_theme);
        i++;
        allSongs.put(i, R.xml.casualty_freeman);
        i++;
        allSongs.put(i, R.xml.chariots_of_fire_vangelis);
        i++;
        allSongs.put(i, R.xml.cheers_theme_portnoy);
        i++;
        allSongs.put(i, R.xml.clubbed_to_death_matrix_theme);
        i++;
        allSongs.put(i, R.xml.coffin_dance_song_astronomia);
        i++;
        allSongs.put(i, R.xml.crocketts_theme_jan_hammer);
        i++;
        allSongs.put(i, R.xml.dan_dan_dragonball_theme);
        i++;
        allSongs.put(i, R.xml.doctor_who_theme_grainer);
        i++;
        allSongs.put(i, R.xml.doki_doki_literature_club_your_reality);
        i++;
        allSongs.put(i, R.xml.elfen_lied_lilium);
        i++;
        allSongs.put(i, R.xml.fallout_four_theme_zur);
        i++;
        allSongs.put(i, R.xml.fnaf_sister_location);
        i++;
        allSongs.put(i, R.xml.fnaf_two_its_been_so_long);
        i++;
        allSongs.put(i, R.xml.fnaf_two_my_grandfathers_clock);
        i++;
        allSongs.put(i, R.xml.fnaf_three_dont_go);
        i++;
        allSongs.put(i, R.xml.fnaf_four_break_my_mind);
        i++;
        allSongs.put(i, R.xml.forrest_gump_silvestri);
        i++;
        allSongs.put(i, R.xml.fortnite_theme);
        i++;
        allSongs.put(i, R.xml.frank_sinatra_new_york_new_york);
        i++;
        allSongs.put(i, R.xml.frozen_let_it_go);
        i++;
        allSongs.put(i, R.xml.game_of_thrones_theme_djawadi);
        i++;
        allSongs.put(i, R.xml.ghostbusters_ray_parker);
        i++;
        allSongs.put(i, R.xml.gladiator_theme_zimmer);
        i++;
        allSongs.put(i, R.xml.gravity_falls_theme_breeck);
        i++;
        allSongs.put(i, R.xml.grease_summer_nights);
        i++;
        allSongs.put(i, R.xml.grease_youre_the_one_that_i_want);
        i++;
        allSongs.put(i, R.xml.harry_potter_theme);
        i++;
        allSongs.put(i, R.xml.heart_and_soul);
        i++;
        allSongs.put(i, R.xml.hulk_theme_lonely_man);
        i++;
        allSongs.put(i, R.xml.i_am_the_doctor_murray_gold);
        i++;
        allSongs.put(i, R.xml.inside_out_theme_giacchino);
        i++;
        allSongs.put(i, R.xml.inspector_gadget_theme);
        i++;
        allSongs.put(i, R.xml.james_bond_theme);
        i++;
        allSongs.put(i, R.xml.jaws_theme_williams);
        i++;
        allSongs.put(i, R.xml.john_cena_wwe_theme);
        i++;
        allSongs.put(i, R.xml.jojos_bizarre_adventure_giornos_theme);
        i++;
        allSongs.put(i, R.xml.jurassic_park_theme_williams);
        i++;
        allSongs.put(i, R.xml.kingdom_hearts_theme_hikari);
        i++;
        allSongs.put(i, R.xml.knight_rider_theme);
        i++;
        allSongs.put(i, R.xml.korobeiniki_tetris);
        i++;
        allSongs.put(i, R.xml.la_la_land_another_day_of_sun);
        i++;
        allSongs.put(i, R.xml.la_la_land_hurvitz);
        i++;
        allSongs.put(i, R.xml.last_of_the_mohicans_cooper);
        i++;
        allSongs.put(i, R.xml.lawrence_of_arabia_jarre);
        i++;
        allSongs.put(i, R.xml.legend_of_zelda_links_awakening);
        i++;
        allSongs.put(i, R.xml.legend_of_zelda_zeldas_lullaby);
        i++;
        allSongs.put(i, R.xml.les_miserables);
        i++;
        allSongs.put(i, R.xml.looney_tunes_theme);
        i++;
        allSongs.put(i, R.xml.lord_of_the_rings_shore);
        i++;
        allSongs.put(i, R.xml.los_lobos_la_bamba);
        i++;
        allSongs.put(i, R.xml.mancini_baby_elephant_walk);
        i++;
        allSongs.put(i, R.xml.mancini_moon_river);
        i++;
        allSongs.put(i, R.xml.mancini_pink_panther);
        i++;
        allSongs.put(i, R.xml.mascagni_intermazzo);
        i++;
        allSongs.put(i, R.xml.mash_suicide_is_painless);
        i++;
        allSongs.put(i, R.xml.match_of_the_day);
        i++;
        allSongs.put(i, R.xml.meet_the_flintstones);
        i++;
        allSongs.put(i, R.xml.mickey_mouse_clubhouse_theme);
        i++;
        allSongs.put(i, R.xml.minecraft_theme);
        i++;
        allSongs.put(i, R.xml.miraculous_ladybird_opening_theme);
        i++;
        allSongs.put(i, R.xml.mission_impossible);
        i++;
        allSongs.put(i, R.xml.mortal_kombat_theme);
        i++;
        allSongs.put(i, R.xml.narcos_theme_tuyo);
        i++;
        allSongs.put(i, R.xml.naruto_bluebird);
        i++;
        allSongs.put(i, R.xml.naruto_loneliness);
        i++;
        allSongs.put(i, R.xml.naruto_masuda_sadness_and_sorrow);
        i++;
        allSongs.put(i, R.xml.ncis_theme);
        i++;
        allSongs.put(i, R.xml.nyman_the_heart_asks_pleasure_first);
        i++;
        allSongs.put(i, R.xml.on_her_majestys_secret_service);
        i++;
        allSongs.put(i, R.xml.once_upon_a_time_isham);
        i++;
        allSongs.put(i, R.xml.pac_man_theme);
        i++;
        allSongs.put(i, R.xml.parasyte_next_to_you);
        i++;
        allSongs.put(i, R.xml.pegasus_fantasy_saint_seiya);
        i++;
        allSongs.put(i, R.xml.peppa_pig_theme);
        i++;
        allSongs.put(i, R.xml.peter_gunn);
        i++;
        allSongs.put(i, R.xml.pirates_of_the_caribbean);
        i++;
        allSongs.put(i, R.xml.pretty_woman);
        i++;
        allSongs.put(i, R.xml.pugb_theme_salta);
        i++;
        allSongs.put(i, R.xml.raiders_of_the_lost_ark);
        i++;
        allSongs.put(i, R.xml.rains_of_castamere_djawadi);
        i++;
        allSongs.put(i, R.xml.red_dead_redemption_already_dead);
        i++;
        allSongs.put(i, R.xml.red_dead_redemption_two_thats_the_way_it_is);
        i++;
        allSongs.put(i, R.xml.requiem_for_a_dream_mansell);
        i++;
        allSongs.put(i, R.xml.reservoir_dogs_theme);
        i++;
        allSongs.put(i, R.xml.rick_and_morty_theme_song);
        i++;
        allSongs.put(i, R.xml.rocky_theme);
        i++;
        allSongs.put(i, R.xml.scooby_doo_theme);
        i++;
        allSongs.put(i, R.xml.seinfeld_theme);
        i++;
        allSongs.put(i, R.xml.sesame_street);
        i++;
        allSongs.put(i, R.xml.sherlock_arnold);
        i++;
        allSongs.put(i, R.xml.somewhere_in_time_barry);
        i++;
        allSongs.put(i, R.xml.somewhere_over_the_rainbow);
        i++;
        allSongs.put(i, R.xml.song_of_storms);
        i++;
        allSongs.put(i, R.xml.sonic_the_hedgehog_green_hill_theme);
        i++;
        allSongs.put(i, R.xml.star_trek_theme);
        i++;
        allSongs.put(i, R.xml.star_wars);
        i++;
        allSongs.put(i, R.xml.star_wars_theme);
        i++;
        allSongs.put(i, R.xml.superman_theme);
        i++;
        allSongs.put(i, R.xml.survivor_eye_of_the_tiger);
        i++;
        allSongs.put(i, R.xml.terminator_theme);
        i++;
        allSongs.put(i, R.xml.the_avengers_end_game_theme);
        i++;
        allSongs.put(i, R.xml.the_avengers_theme_silvestri);
        i++;
        allSongs.put(i, R.xml.the_departed_theme_howard_shore);
        i++;
        allSongs.put(i, R.xml.the_fog_theme);
        i++;
        allSongs.put(i, R.xml.the_godfather);
        i++;
        allSongs.put(i, R.xml.the_league_of_nations_wwe_theme);
        i++;
        allSongs.put(i, R.xml.the_lion_king_theme_circle_of_life);
        i++;
        allSongs.put(i, R.xml.the_lonely_man_theme_harnell);
        i++;
        allSongs.put(i, R.xml.the_rembrandts_friends_theme);
        i++;
        allSongs.put(i, R.xml.the_simpsons);
        i++;
        allSongs.put(i, R.xml.the_third_man_theme_karas);
        i++;
        allSongs.put(i, R.xml.the_walking_dead_bear_mccreary);
        i++;
        allSongs.put(i, R.xml.theme_of_laura_silent_hill_two);
        i++;
        allSongs.put(i, R.xml.titanic_my_heart_will_go_on);
        i++;
        allSongs.put(i, R.xml.tokyo_ghoul_unravel);
        i++;
        allSongs.put(i, R.xml.top_gun_theme);
        i++;
        allSongs.put(i, R.xml.toy_story_newman);
        i++;
        allSongs.put(i, R.xml.truman_sleeps_philip_glass);
        i++;
        allSongs.put(i, R.xml.undertaker_wwe_theme);
        i++;
        allSongs.put(i, R.xml.wallace_and_grommit_julian_nott);
        i++;
        allSongs.put(i, R.xml.westworld_theme_djawadi);
        i++;
        allSongs.put(i, R.xml.wonder_woman_theme);
        i++;
        allSongs.put(i, R.xml.worlds_apart_wwe_theme);
        i++;
        allSongs.put(i, R.xml.zorro_theme);
    }

    // Looks the title up among the default songs; falls back to song 1.
    public int findIdByTitle(String title) {
        // Each entry costs one full XML parse, so a lookup grows with the size of defaultSongs.
        // HashMap order is unspecified, so if two resources share a title, either id may come
        // back.
        for (Map.Entry<Integer, Integer> entry : SongResourceIndex.defaultSongs.entrySet()) {
            int id = entry.getKey();
            int resId = entry.getValue();

            final String read_name = readTitle(resId);

            // A null title never matches. readTitle can return null when the tune has no title
            // attribute, and "" when there is no tune element or parsing fails.
            if (title != null && title.equals(read_name)) return id;
        }
        // Also returned when defaultSongs is empty, so callers cannot tell a miss from a real
        // match on song 1.
        return 1;
    }


    /**
     * Returns the shared static map itself, so changes made by the caller are seen everywhere.
     * Indexes 0, 1 and anything outside 0 to 7 all give defaultSongs.
     */
    public Map<Integer, Integer> getSongMap(int songResId) {
        switch (songResId) {
            case 0: {
                return SongResourceIndex.defaultSongs;
            }
            case 1: {
                return SongResourceIndex.defaultSongs;
            }
            case 2: {
                return groupTwoSongs;
            }
            case 3: {
                return actionKeys;
            }
            case 4: {
                // Index 4 is the map filled by populateSongs, and it stays empty until that has
                // run.
                return allSongs;
            }
            case 5: {
                return classicalSongIds;
            }
            case 6: {
                return attributeKeys;
            }
            case 7: {
                return folkSongIds;
            }
            default: {
                return SongResourceIndex.defaultSongs;
            }
        }

    }

    /**
     * Index 0 and any index outside 0 to 7 both give getEvents().
     */
    public String[] getNameList(int idx) {
        switch (idx) {
            case 0: {
                return getEvents();
            }
            case 1: {
                return getSortedNames();
            }
            case 2: {
                return getMetadata();
            }
            case 3: {
                return getActions();
            }
            case 4: {
                return getTags();
            }
            case 5: {
                return getConversions();
            }
            case 6: {
                return getAttributes();
            }
            case 7: {
                return getVariables();
            }
            default: {
                return getEvents();
            }
        }
    }

    // Returns the "title" attribute of the first <tune> element, or "" if there is none.
    public String readTitle(int id) {
        List<String> info = new ArrayList<String>();
        final XmlResourceParser xml = context.getResources().getXml(id);
        try {
            // The parser starts on START_DOCUMENT. This first step moves it to the first real
            // event before the loop tests it.
            xml.next();

            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    final String name = xml.getName();
                    if ("tune".equals(name)) {
                        // The first tune element wins, and later ones are never read. This gives
                        // null rather than "" when the attribute is absent.
                        return xml.getAttributeValue(null, "title");
                    }
                } else if (xml.getEventType() == XmlResourceParser.END_TAG) {

                } else if (xml.getEventType() == XmlResourceParser.TEXT) {

                }
                // Every pass must reach this advance. A branch that skipped it would test the same
                // event forever.
                xml.next();
            }
        } catch (Exception e) {

        }
        // Reached when the document has no tune element, or when any exception from the parser is
        // swallowed above.
        return "";
    }

    // Reads the tune title and its notes; on a parse error returns what was read so far.
    public Tune parseSong(int id){
        // Notes are kept in document order. Notes found before or outside the tune element are
        // still collected.
        List<Note> info = new ArrayList<Note>();
        final XmlResourceParser xml = context.getResources().getXml(id);
        String title = null;
        try {
            xml.next();

            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    final String name = xml.getName();
                    if ("tune".equals(name)) {
                        // If there are several tune elements, the last title read is kept. title
                        // stays null when there is none.
                        title = xml.getAttributeValue(null, "title");
                    } else if ("note".equals(name)) {
                        final String noteName = xml.getAttributeValue(null, "name");
                        final String noteDuration = xml.getAttributeValue(null, "duration");
                        // A missing name or duration attribute reaches the Note constructor as
                        // null.
                        info.add(new Note(noteName, noteDuration));
                    }
                } else if (xml.getEventType() == XmlResourceParser.END_TAG) {

                } else if (xml.getEventType() == XmlResourceParser.TEXT) {

                }
                xml.next();
            }
        } catch (Exception e) {

        }
        // After a parse exception, this holds the title and notes read up to that point, so a
        // failed read can still return a non-empty tune.
        return new Tune(title, info);
    }
}
