/*
 * Builds and caches an in-memory catalogue of song XML resources, held in static maps that send
 * 1-based song numbers to R.xml ids: one master list, six genre lists, and a favorites map rebuilt
 * from the default SharedPreferences. The single instance, made through getInstance, fills every
 * map in its constructor and then warms the title caches. The Context must be stored before any
 * XML is read. readTitle scans a resource for its first tune element, and parseSong walks a
 * resource to gather its notes into a Tune. Callers choose a list by a small index through
 * getNameList for titles or getSongMap for resource ids.
 */
package app.songs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.Log;
import com.prinovik.realpianokeyboard.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import music.Note;
import music.Tune;

/**
 * Every map and title array is static, so the catalogue is shared by every instance and lasts as
 * long as the class is loaded. The private constructor plus getInstance keeps creation to a single
 * object. Each map stays empty until its populate method runs, and the title caches stay null
 * until their getter first runs.
 */
public class SongResourceIndex {
    /**
     * Each title array caches the output of its matching getter. A null or zero-length array means
     * "not built yet", and the getter rebuilds only in that case. Once a non-empty array is
     * stored, the getter hands back that same array object on every later call, so every caller
     * shares it and sees any change another caller writes into it.
     */
    private static String[] allSongNames;
    private static String[] bollywoodSongNames;
    private static String[] folkSongNames;
    private static String[] classicalSongNames;
    private static String[] popSongNames;
    private static String[] rockSongNames;
    private static String[] themeSongNames;
    /**
     * Master list, from song number to R.xml resource id. Keys run 1 to size with no gaps, and
     * other code depends on that. getAllSongNames reads keys 1..size into slots 0..size-1, and
     * favorites reuse these same numbers as their keys.
     */
    private static Map<Integer, Integer> defaultSongs = new HashMap<>();
    /**
     * The genre maps have the same shape as defaultSongs: keys 1..size in the order their populate
     * method lists them, with resource ids as values. A resource id can appear in several maps at
     * once, so a title can show up in more than one genre list.
     */
    private static Map<Integer, Integer> bollywoodSongIds = new HashMap<>();
    private static Map<Integer, Integer> folkSongIds = new HashMap<>();
    private static Map<Integer, Integer> classicalSongIds = new HashMap<>();
    /**
     * Rebuilt by loadFavorites on each call. Keys are 1-based positions in the master title list,
     * so they are also defaultSongs keys. Values are whatever findIdByTitle returned for that
     * title. Unlike the genre maps, its keys can have gaps.
     */
    private static Map<Integer, Integer> favoriteSongIds = new HashMap<>();
    private static Map<Integer, Integer> popSongIds = new HashMap<>();
    private static Map<Integer, Integer> rockSongIds = new HashMap<>();
    private static Map<Integer, Integer> themeSongIds = new HashMap<>();
    /**
     * Set once by getInstance and not cleared by any code shown, so the first Context handed in
     * stays in use for the rest of the process.
     */
    private static SongResourceIndex instance =  null;
    /**
     * Used by readTitle, parseSong and loadFavorites to reach resources and preferences. It must
     * be non-null before any of them runs, which is why the constructor stores it before starting
     * to populate.
     */
    private Context context;

    /**
     * The method is synchronized, so two threads racing on the first call still create a single
     * instance. The constructor parses every song title while holding the class lock, so the first
     * caller, and anyone waiting on the lock, blocks until that finishes. Later calls ignore their
     * Context argument and return the existing object.
     */
    public static synchronized SongResourceIndex getInstance(Context context) {
        if (instance == null){
            instance = new SongResourceIndex(context);
        }
        return instance;
    }

    /**
     * Runs the whole setup in one pass. It fills the master map first, then the genre maps and
     * favorites, and then calls each name getter once so that its cache is built. The getters'
     * return values are discarded, because only the side effect of filling the caches matters
     * here.
     */
    private SongResourceIndex(Context context){

        // Save context
        this.context = context;
        // Wall-clock milliseconds, used only to log how long construction took. Nothing else reads
        // the value.
        long startTime = System.currentTimeMillis();

        // This must come before loadFavorites and getAllSongNames, because both read defaultSongs.
        // If it came later, getAllSongNames would cache a zero-length array and rebuild it on the
        // next call, but loadFavorites would already have found no titles to check.
        populateSongResources();
        // Each genre populate method writes only its own map, so their order relative to each
        // other does not matter. Each must still run before its matching name getter below, or
        // that getter would see an empty map and produce a zero-length array.
        populateRockSongs();
        populateBollywoodSongs();
        populateThemeSongs();
        populateClassicalSongs();
        populatePopSongs();
        // loadFavorites calls getAllSongNames itself, so the master title cache is actually built
        // here. The getAllSongNames call two steps later then returns the cached array at once.
        // This call also writes a 0 flag for every title that has no stored preference yet.
        loadFavorites();
        // Placing the folk list after loadFavorites is harmless, because favorites are worked out
        // only from defaultSongs titles and never from a genre map.
        populateFolkSongs();
        // The cache was already filled inside loadFavorites above, so this call takes the
        // early-return branch and reads no XML.
        getAllSongNames();
        // Each genre getter reads one XML resource per entry the first time it runs. The rock list
        // has 316 entries, so this call alone triggers 316 readTitle parses. Later calls return
        // the cached array without reading anything.
        getRockSongNames();
        getBollywoodSongNames();
        getThemeSongNames();
        getClassicalSongNames();
        getPopSongNames();
        // getFavoriteSongNames runs loadFavorites again, so preferences are read and committed
        // twice during construction. Its result is not cached anywhere, so this call only does
        // that extra reload.
        getFavoriteSongNames();
        getFolkSongNames();
        long endTime = System.currentTimeMillis();
        // The elapsed construction time in milliseconds, e.g. a start of 1000 and an end of 1450
        // log 450. It is written at verbose level under the tag "TuneManager".
        long timeForTuneManager = endTime - startTime;
        Log.v("TuneManager", "timeForTuneManager - " + timeForTuneManager);

    }

    // Map keys are 1-based, so array slot i holds the title for key i + 1
    private String[] getAllSongNames() {
        // The rebuild check is "null or empty". If defaultSongs is empty when this runs, the
        // zero-length array fails the check again on the next call and is rebuilt, so calling this
        // before populateSongResources does not leave a permanently empty cache.
        if (allSongNames == null || allSongNames.length <= 0) {
            // The array is stored in the static field before the loop fills it. If readTitle
            // throws part way through, the field already holds a non-empty array with null slots,
            // and later calls return that partly filled array instead of rebuilding it.
            allSongNames = new String[defaultSongs.size()];
        } else {
            return allSongNames;
        }
        // Every key from 1 to size must be present. A missing key makes get return null, and
        // unboxing that null into readTitle's int parameter throws NullPointerException.
        for (int i = 0; i < defaultSongs.size(); i++) {
            // One XML parse per song. A resource with no tune element puts "" in its slot, and a
            // tune element without a title attribute puts null there.
            allSongNames[i] = readTitle(defaultSongs.get(i + 1));
        }
        return allSongNames;
    }

    /**
     * Like getAllSongNames, this expects keys 1..size with no gaps.
     */
    private String[] getBollywoodSongNames() {
        // A null or zero-length array triggers a rebuild. An empty bollywoodSongIds map therefore
        // produces a fresh zero-length array on every call until populateBollywoodSongs has run.
        if (bollywoodSongNames == null || bollywoodSongNames.length <= 0) {
            bollywoodSongNames = new String[bollywoodSongIds.size()];
        } else {
            return bollywoodSongNames;
        }
        // With the 68 entries from populateBollywoodSongs, slots 0 to 67 are filled from keys 1 to
        // 68. Slot 0, for example, holds the title read from the resource stored at key 1.
        for (int i = 0; i < bollywoodSongIds.size(); i++) {
            bollywoodSongNames[i] = readTitle(bollywoodSongIds.get(i + 1));
        }
        return bollywoodSongNames;
    }

    /**
     * Same caching pattern as the other genre getters, built over folkSongIds. Its 30 entries give
     * a 30-slot array in listing order, with the title for key k at slot k - 1.
     */
    private String[] getFolkSongNames() {
        // A rebuild happens only when there is no cache or the cache is empty. A non-empty folk
        // array, once stored, comes back unchanged even if folkSongIds is changed later.
        if (folkSongNames == null || folkSongNames.length <= 0) {
            folkSongNames = new String[folkSongIds.size()];
        } else {
            return folkSongNames;
        }
        for (int i = 0; i < folkSongIds.size(); i++) {
            // Needs keys 1..size with no gaps, because a missing key unboxes null into readTitle's
            // int parameter and throws.
            folkSongNames[i] = readTitle(folkSongIds.get(i + 1));
        }
        return folkSongNames;
    }
    /**
     * Same caching pattern, over classicalSongIds. Its 69 entries become a 69-slot array, with the
     * title for key k at slot k - 1.
     */
    private String[] getClassicalSongNames() {
        // The null-or-empty test is the only thing that triggers a rebuild. Nothing here watches
        // classicalSongIds for changes after a non-empty array has been cached.
        if (classicalSongNames == null || classicalSongNames.length <= 0) {
            classicalSongNames = new String[classicalSongIds.size()];
        } else {
            return classicalSongNames;
        }
        for (int i = 0; i < classicalSongIds.size(); i++) {
            // Requires keys 1 to size to exist, so the get never returns null before it is unboxed
            // into readTitle's int parameter.
            classicalSongNames[i] = readTitle(classicalSongIds.get(i + 1));
        }
        return classicalSongNames;
    }


    /**
     * Unlike the other name getters, this result is never cached. Each call reloads the stored
     * flags, builds a new array and sorts it, so a flag changed in preferences shows up on the
     * next call.
     */
    private String[] getFavoriteSongNames() {
        // This reload clears favoriteSongIds and refills it from preferences. It also commits a 0
        // flag for any title not seen before, so even a read-only query writes to storage.
        loadFavorites();
        // With no favorites flagged, the method hands back the shared, cached master title array
        // in song-number order. That is the same array object getNameList(0) returns, not a sorted
        // copy.
        if (favoriteSongIds.size() == 0){
            return getAllSongNames();
        }
        // A new array sized to the number of flagged titles. For example, three flagged songs give
        // three slots, filled in whatever order the map iterates.
        String[] favoritesResult = new String[favoriteSongIds.size()];
        int i = 0;
        // HashMap iteration order is not defined, so the slot each title lands in is arbitrary.
        // The sort afterwards makes the final order independent of it.
        for (Map.Entry<Integer, Integer> entry : favoriteSongIds.entrySet()) {

            Integer key = entry.getKey();
            Integer value = entry.getValue();
            // The key is the title's 1-based position in getAllSongNames, which equals its
            // defaultSongs key, because slot i there was filled from key i + 1. For example, if
            // only the third title is flagged, the key is 3 and this looks up defaultSongs key 3.
            int index = defaultSongs.get(key);
            // Reads the title again from XML rather than reusing the cached master array, so each
            // favorite costs one more parse.
            favoritesResult[i] = readTitle(index);
            i++;
        }
        // Sorts with String.compareTo, which is case-sensitive and puts uppercase letters before
        // lowercase ones; for example, "Zorro" sorts before "abc". A null title in the array would
        // make the sort throw NullPointerException.
        Arrays.sort(favoritesResult);
        return favoritesResult;
    }

    /**
     * Same caching pattern, over popSongIds. Its 11 entries become an 11-slot array, with the
     * title for key k at slot k - 1.
     */
    private String[] getPopSongNames() {
        // The cache is rebuilt only while it is null or empty. After the first non-empty build,
        // the same array is returned every time.
        if (popSongNames == null || popSongNames.length <= 0) {
            popSongNames = new String[popSongIds.size()];
        } else {
            return popSongNames;
        }
        for (int i = 0; i < popSongIds.size(); i++) {
            // Keys 1 to size must all be present, since a missing one unboxes null into
            // readTitle's int parameter and throws.
            popSongNames[i] = readTitle(popSongIds.get(i + 1));
        }
        return popSongNames;
    }

    /**
     * Same caching pattern, over rockSongIds. Its 316 entries become a 316-slot array, with the
     * title for key k at slot k - 1. The first build costs 316 XML parses, and later calls return
     * the cached array without parsing.
     */
    private String[] getRockSongNames() {
        // A null or zero-length cache is rebuilt. A non-empty one is returned as is, even if
        // rockSongIds has changed since.
        if (rockSongNames == null || rockSongNames.length <= 0) {
            rockSongNames = new String[rockSongIds.size()];
        } else {
            return rockSongNames;
        }
        for (int i = 0; i < rockSongIds.size(); i++) {
            // Depends on the unbroken 1..316 numbering from populateRockSongs. A missing key
            // unboxes null into readTitle's int parameter and throws NullPointerException.
            rockSongNames[i] = readTitle(rockSongIds.get(i + 1));
        }
        return rockSongNames;
    }

    /**
     * Same caching pattern, over themeSongIds. Its 146 entries become a 146-slot array, with the
     * title for key k at slot k - 1.
     */
    private String[] getThemeSongNames() {
        // A rebuild happens only when the cache is null or empty. If this runs before
        // populateThemeSongs, it returns a zero-length array and rebuilds on the next call.
        if (themeSongNames == null || themeSongNames.length <= 0) {
            themeSongNames = new String[themeSongIds.size()];
        } else {
            return themeSongNames;
        }
        for (int i = 0; i < themeSongIds.size(); i++) {
            // Needs keys 1 to 146 with no gaps, because a missing key unboxes null into
            // readTitle's int parameter and throws.
            themeSongNames[i] = readTitle(themeSongIds.get(i + 1));
        }
        return themeSongNames;
    }

    /**
     * Fills the master map in the order listed, with keys from 1 up to the number of entries.
     * Running it again calls put with the same keys and values, so the map keeps the same size and
     * contents. It is public, and can be called again from outside.
     */
    public void populateSongResources() {
        // songNum is a boxed Integer. Each songNum++ unboxes it, hands the old value to put, then
        // stores the incremented value back, so the first entry below gets key 1 and the second
        // gets key 2.
        Integer songNum = 1;
        // Adding or removing a line anywhere shifts the key of every later entry by one. That
        // changes which favorites flag lines up with which song number, because favorites are
        // stored by title but keyed by position.
        defaultSongs.put(songNum++, R.xml.a_team);
        defaultSongs.put(songNum++, R.xml.post_malone);
        defaultSongs.put(songNum++, R.xml.kana_boon);
        defaultSongs.put(songNum++, R.xml.skrillex_scary_monsters);
        defaultSongs.put(songNum++, R.xml.zhao_fang_jung);
        defaultSongs.put(songNum++, R.xml.red_swan);
        defaultSongs.put(songNum++, R.xml.metallica_master_of_puppets);
        defaultSongs.put(songNum++, R.xml.burgmuller);
        defaultSongs.put(songNum++, R.xml.robert_burns);
        defaultSongs.put(songNum++, R.xml.main_tera_boyfriend_song);
        defaultSongs.put(songNum++, R.xml.smasing_pumkirn);
        defaultSongs.put(songNum++, R.xml.jamiroquai_deeper);
        defaultSongs.put(songNum++, R.xml.natahan_ivans);
        defaultSongs.put(songNum++, R.xml.jax_jones_feat);
        defaultSongs.put(songNum++, R.xml.dschinghis_khan_moskau);
        defaultSongs.put(songNum++, R.xml.love_aaj_kal);
        defaultSongs.put(songNum++, R.xml.kun_faaya_kun);
        defaultSongs.put(songNum++, R.xml.abcd_theme);
        defaultSongs.put(songNum++, R.xml.abcd_theme);
        defaultSongs.put(songNum++, R.xml.yeh_dil_hai_muskil);
        defaultSongs.put(songNum++, R.xml.kisi_ki_muskurahaton_pe_ho);
        defaultSongs.put(songNum++, R.xml.olivia_rodrigo);
        defaultSongs.put(songNum++, R.xml.disneyopen_theme);
        defaultSongs.put(songNum++, R.xml.tereyaki);
        defaultSongs.put(songNum++, R.xml.chura_liya);
        defaultSongs.put(songNum++, R.xml.dheere_dheere_se_meri_zindgi);
        defaultSongs.put(songNum++, R.xml.aashique_tum_hi_ho);
        defaultSongs.put(songNum++, R.xml.aashique_two_sun_raha_hai_tu);
        defaultSongs.put(songNum++, R.xml.abba_mamma_mia);
        defaultSongs.put(songNum++, R.xml.abba_money_money_money);
        defaultSongs.put(songNum++, R.xml.acdc_back_in_black);
        defaultSongs.put(songNum++, R.xml.acdc_hells_bells);
        defaultSongs.put(songNum++, R.xml.acdc_highway_to_hell);
        defaultSongs.put(songNum++, R.xml.ace_of_bass_all_that_she_wants);
        defaultSongs.put(songNum++, R.xml.adamski_killer);
        defaultSongs.put(songNum++, R.xml.addams_family_theme);
        defaultSongs.put(songNum++, R.xml.adele_hello);
        defaultSongs.put(songNum++, R.xml.adele_rolling_in_the_deep);
        defaultSongs.put(songNum++, R.xml.adele_set_fire_to_the_rain);
        defaultSongs.put(songNum++, R.xml.adele_someone_like_you);
        defaultSongs.put(songNum++, R.xml.ae_dil_ahi_mushkil);
        defaultSongs.put(songNum++, R.xml.aerosmith_walk_this_way);
        defaultSongs.put(songNum++, R.xml.aha_take_on_me);
        defaultSongs.put(songNum++, R.xml.airtel_theme_song);
        defaultSongs.put(songNum++, R.xml.alan_walker_alone);
        defaultSongs.put(songNum++, R.xml.alan_walker_darkside);
        defaultSongs.put(songNum++, R.xml.alan_walker_faded);
        defaultSongs.put(songNum++, R.xml.alan_walker_on_my_way);
        defaultSongs.put(songNum++, R.xml.alan_walker_the_spectre);
        defaultSongs.put(songNum++, R.xml.alice_cooper_schools_out);
        defaultSongs.put(songNum++, R.xml.alice_in_chains_swing_on_this);
        defaultSongs.put(songNum++, R.xml.alicia_keys_empire_state_of_mind);
        defaultSongs.put(songNum++, R.xml.aloe_blacc_i_need_a_dollar);
        defaultSongs.put(songNum++, R.xml.amar_shonar_bangla);
        defaultSongs.put(songNum++, R.xml.amazing_grace_newton);
        defaultSongs.put(songNum++, R.xml.amelie_theme_tiersen);
        defaultSongs.put(songNum++, R.xml.american_beauty_newman);
        defaultSongs.put(songNum++, R.xml.andrew_lloyd_webber_memory);
        defaultSongs.put(songNum++, R.xml.andrew_lloyd_webber_music_of_the_night);
        defaultSongs.put(songNum++, R.xml.anohana_secret_base);
        defaultSongs.put(songNum++, R.xml.anthrax_got_the_time);
        defaultSongs.put(songNum++, R.xml.aqua_im_a_barbie_girl);
        defaultSongs.put(songNum++, R.xml.arctic_monkeys_do_i_wanna_know);
        defaultSongs.put(songNum++, R.xml.arctic_monkeys_r_u_mine);
        defaultSongs.put(songNum++, R.xml.arctic_monkeys_when_the_sun_goes_down);
        defaultSongs.put(songNum++, R.xml.armageddon_theme);
        defaultSongs.put(songNum++, R.xml.aronchupa_im_a_albatraoz);
        defaultSongs.put(songNum++, R.xml.attack_on_titan_crimson_bow_and_arrow);
        defaultSongs.put(songNum++, R.xml.attack_on_titan_shinzou_wo_sasageyo);
        defaultSongs.put(songNum++, R.xml.auld_lang_syne);
        defaultSongs.put(songNum++, R.xml.austin_powers_theme);
        defaultSongs.put(songNum++, R.xml.avenged_sevenfold_hail_to_the_king);
        defaultSongs.put(songNum++, R.xml.avenged_sevenfold_nightmare);
        defaultSongs.put(songNum++, R.xml.avicii_levels);
        defaultSongs.put(songNum++, R.xml.avicii_the_nights);
        defaultSongs.put(songNum++, R.xml.avicii_wake_me_up);
        defaultSongs.put(songNum++, R.xml.avril_avigne_black_star);
        defaultSongs.put(songNum++, R.xml.away_in_a_manger);
        defaultSongs.put(songNum++, R.xml.awolnation_sail);
        defaultSongs.put(songNum++, R.xml.axel_f);
        defaultSongs.put(songNum++, R.xml.bach_air_on_g_string);
        defaultSongs.put(songNum++, R.xml.bach_minuet_three);
        defaultSongs.put(songNum++, R.xml.bach_toccata_and_fugue_in_d_minor);
        defaultSongs.put(songNum++, R.xml.back_to_the_future_theme);
        defaultSongs.put(songNum++, R.xml.bad_religion_american_jesus);
        defaultSongs.put(songNum++, R.xml.ban_ja_tu_meri_rani);
        defaultSongs.put(songNum++, R.xml.banana_boat_song);
        defaultSongs.put(songNum++, R.xml.bancroft_halloween_night);
        defaultSongs.put(songNum++, R.xml.barber_adagio_for_strings);
        defaultSongs.put(songNum++, R.xml.bare_necessities);
        defaultSongs.put(songNum++, R.xml.barney_miller_theme);
        defaultSongs.put(songNum++, R.xml.batman_classic_theme);
        defaultSongs.put(songNum++, R.xml.beastie_boys_sabotage);
        defaultSongs.put(songNum++, R.xml.bee_gees_you_should_be_dancing);
        defaultSongs.put(songNum++, R.xml.beethoven_fifth_symphony);
        defaultSongs.put(songNum++, R.xml.beethoven_fur_elise);
        defaultSongs.put(songNum++, R.xml.beethoven_moonlight_sonata);
        defaultSongs.put(songNum++, R.xml.beethoven_turkish_march);
        defaultSongs.put(songNum++, R.xml.bellini_samba_de_janeiro);
        defaultSongs.put(songNum++, R.xml.ben_e_king_stand_by_me);
        defaultSongs.put(songNum++, R.xml.bendy_and_the_ink_machine);
        defaultSongs.put(songNum++, R.xml.benny_hill_theme_randolph);
        defaultSongs.put(songNum++, R.xml.berlin_puttin_on_the_ritz);
        defaultSongs.put(songNum++, R.xml.beyonce_halo);
        defaultSongs.put(songNum++, R.xml.big_bang_theory_theme);
        defaultSongs.put(songNum++, R.xml.bill_withers_aint_no_sunshine);
        defaultSongs.put(songNum++, R.xml.billie_eilish_bad_guy);
        defaultSongs.put(songNum++, R.xml.billy_idol_white_wedding);
        defaultSongs.put(songNum++, R.xml.billy_joel_piano_man);
        defaultSongs.put(songNum++, R.xml.billy_joel_uptown_girl);
        defaultSongs.put(songNum++, R.xml.billy_squier_lonely_is_the_night);
        defaultSongs.put(songNum++, R.xml.birdy_wings);
        defaultSongs.put(songNum++, R.xml.bizet_habanera);
        defaultSongs.put(songNum++, R.xml.blackpink_how_you_like_that);
        defaultSongs.put(songNum++, R.xml.blackpink_kill_this_love);
        defaultSongs.put(songNum++, R.xml.black_eyed_peas_i_gotta_feeling);
        defaultSongs.put(songNum++, R.xml.black_sabbath_iron_man);
        defaultSongs.put(songNum++, R.xml.black_sabbath_nib);
        defaultSongs.put(songNum++, R.xml.blind_melon_no_rain);
        defaultSongs.put(songNum++, R.xml.blink_one_eight_two_carousel);
        defaultSongs.put(songNum++, R.xml.blue_oyster_cult_dont_feat_the_reaper);
        defaultSongs.put(songNum++, R.xml.blur_girls_and_boys);
        defaultSongs.put(songNum++, R.xml.blur_popscene);
        defaultSongs.put(songNum++, R.xml.blur_song_two);
        defaultSongs.put(songNum++, R.xml.bob_dylan_mr_tambourine_man);
        defaultSongs.put(songNum++, R.xml.bob_marley_stir_it_up);
        defaultSongs.put(songNum++, R.xml.booker_t_jones_green_onions);
        defaultSongs.put(songNum++, R.xml.boomtown_rats_i_dont_like_mondays);
        defaultSongs.put(songNum++, R.xml.bon_jovi_its_my_life);
        defaultSongs.put(songNum++, R.xml.bon_jovi_livin_on_a_prayer);
        defaultSongs.put(songNum++, R.xml.brahms_lullaby);
        defaultSongs.put(songNum++, R.xml.braveheart_horner);
        defaultSongs.put(songNum++, R.xml.bride_on_the_river_kwai_ricketts);
        defaultSongs.put(songNum++, R.xml.brown_girl_in_the_ring);
        defaultSongs.put(songNum++, R.xml.bruce_hornsby_the_way_it_is);
        defaultSongs.put(songNum++, R.xml.bruno_mars_grenade);
        defaultSongs.put(songNum++, R.xml.bruno_mars_when_i_was_your_man);
        defaultSongs.put(songNum++, R.xml.bryan_adams_everything_i_do);
        defaultSongs.put(songNum++, R.xml.bts_dna);
        defaultSongs.put(songNum++, R.xml.bts_euphoria);
        defaultSongs.put(songNum++, R.xml.bts_fake_love);
        defaultSongs.put(songNum++, R.xml.bts_i_need_u);
        defaultSongs.put(songNum++, R.xml.burung_kakatua);
        defaultSongs.put(songNum++, R.xml.call_of_duty_black_ops_zombie_theme);
        defaultSongs.put(songNum++, R.xml.calvin_harris_acceptable_in_the_eighties);
        defaultSongs.put(songNum++, R.xml.calvin_harris_summer);
        defaultSongs.put(songNum++, R.xml.camila_cabello_havana);
        defaultSongs.put(songNum++, R.xml.canned_heat_going_up_the_country);
        defaultSongs.put(songNum++, R.xml.capua_o_sole_mio);
        defaultSongs.put(songNum++, R.xml.carter_burwell_bellas_lullaby);
        defaultSongs.put(songNum++, R.xml.casting_crowns_who_am_i);
        defaultSongs.put(songNum++, R.xml.casualty_freeman);
        defaultSongs.put(songNum++, R.xml.chariots_of_fire_vangelis);
        defaultSongs.put(songNum++, R.xml.charles_mingus_haitian_fight_song);
        defaultSongs.put(songNum++, R.xml.charles_wright_express_yourself);
        defaultSongs.put(songNum++, R.xml.cheers_theme_portnoy);
        defaultSongs.put(songNum++, R.xml.cheryl_lynn_got_to_be_real);
        defaultSongs.put(songNum++, R.xml.chevelle_face_to_the_floor);
        defaultSongs.put(songNum++, R.xml.chic_good_times);
        defaultSongs.put(songNum++, R.xml.chic_le_freak);
        defaultSongs.put(songNum++, R.xml.chicago_twentyfive);
        defaultSongs.put(songNum++, R.xml.chopin_nocturne_two_op_nine);
        defaultSongs.put(songNum++, R.xml.chopin_prelude_four);
        defaultSongs.put(songNum++, R.xml.chori_chori_chupke_chupke);
        defaultSongs.put(songNum++, R.xml.christina_perri_a_thousand_years);
        defaultSongs.put(songNum++, R.xml.christina_perri_jar_of_hearts);
        defaultSongs.put(songNum++, R.xml.chuck_berry_johnny_b_goode);
        defaultSongs.put(songNum++, R.xml.clean_bandit_symphony);
        defaultSongs.put(songNum++, R.xml.clubbed_to_death_matrix_theme);
        defaultSongs.put(songNum++, R.xml.coffin_dance_song_astronomia);
        defaultSongs.put(songNum++, R.xml.cohen_hallelujah);
        defaultSongs.put(songNum++, R.xml.coklat_kebyar_kebyar);
        defaultSongs.put(songNum++, R.xml.coldplay_clocks);
        defaultSongs.put(songNum++, R.xml.coldplay_god_put_a_smile_on_your_face);
        defaultSongs.put(songNum++, R.xml.coldplay_paradise);
        defaultSongs.put(songNum++, R.xml.coldplay_trouble);
        defaultSongs.put(songNum++, R.xml.cole_porter_i_love_you);
        defaultSongs.put(songNum++, R.xml.cream_crossroads);
        defaultSongs.put(songNum++, R.xml.cream_sunshine_of_your_love);
        defaultSongs.put(songNum++, R.xml.creedence_clearwater_revival_down_on_the_corner);
        defaultSongs.put(songNum++, R.xml.crocketts_theme_jan_hammer);
        defaultSongs.put(songNum++, R.xml.daft_punk_around_the_world);
        defaultSongs.put(songNum++, R.xml.daft_punk_get_lucky);
        defaultSongs.put(songNum++, R.xml.daisy_chainsaw_love_your_money);
        defaultSongs.put(songNum++, R.xml.dalida_amor_amor);
        defaultSongs.put(songNum++, R.xml.damien_rice_nine_crimes);
        defaultSongs.put(songNum++, R.xml.dan_dan_dragonball_theme);
        defaultSongs.put(songNum++, R.xml.dans_la_foret_lointaine);
        defaultSongs.put(songNum++, R.xml.dave_black);
        defaultSongs.put(songNum++, R.xml.dave_brubeck_take_five);
        defaultSongs.put(songNum++, R.xml.david_bowie_star_man);
        defaultSongs.put(songNum++, R.xml.david_bowie_rebel_rebel);
        defaultSongs.put(songNum++, R.xml.david_bowie_ziggy_stardust);
        defaultSongs.put(songNum++, R.xml.david_guetta_lovers_on_the_sun);
        defaultSongs.put(songNum++, R.xml.david_guetta_titanium);
        defaultSongs.put(songNum++, R.xml.david_guetta_work_hard);
        defaultSongs.put(songNum++, R.xml.dead_silence_theme_clouser);
        defaultSongs.put(songNum++, R.xml.debussy_clair_de_lune);
        defaultSongs.put(songNum++, R.xml.deeelight_groove_is_in_the_heart);
        defaultSongs.put(songNum++, R.xml.deep_purple_burn);
        defaultSongs.put(songNum++, R.xml.deep_purple_smoke_on_the_water);
        defaultSongs.put(songNum++, R.xml.def_leppard_pour_some_sugar_on_me);
        defaultSongs.put(songNum++, R.xml.dekhte_dekhte_song);
        defaultSongs.put(songNum++, R.xml.demi_lovato_give_your_heart_a_break);
        defaultSongs.put(songNum++, R.xml.depeche_mode_enjoy_the_silence);
        defaultSongs.put(songNum++, R.xml.depeche_mode_i_just_cant_get_enough);
        defaultSongs.put(songNum++, R.xml.desplat_new_moon);
        defaultSongs.put(songNum++, R.xml.detroit_kara_theme);
        defaultSongs.put(songNum++, R.xml.devdas_silsila_ye_chaahat_ka);
        defaultSongs.put(songNum++, R.xml.dhadak_theme);
        defaultSongs.put(songNum++, R.xml.dj_food_dark_lady);
        defaultSongs.put(songNum++, R.xml.dj_khaled_wild_thoughts);
        defaultSongs.put(songNum++, R.xml.dj_khaled_wild_thoughts_bass);
        defaultSongs.put(songNum++, R.xml.dj_snake_ft_justin_bieber_let_me_love_you);
        defaultSongs.put(songNum++, R.xml.dj_snake_taki_taki);
        defaultSongs.put(songNum++, R.xml.dire_straits_money_for_nothing);
        defaultSongs.put(songNum++, R.xml.dire_straits_walk_of_life);
        defaultSongs.put(songNum++, R.xml.dirty_dancing_time_of_my_life);
        defaultSongs.put(songNum++, R.xml.disturbed_sound_of_silence);
        defaultSongs.put(songNum++, R.xml.doctor_who_theme_grainer);
        defaultSongs.put(songNum++, R.xml.doctor_zhivago_jarre_);
        defaultSongs.put(songNum++, R.xml.doki_doki_literature_club_your_reality);
        defaultSongs.put(songNum++, R.xml.donna_summers_hot_stuff);
        defaultSongs.put(songNum++, R.xml.doobie_brothers_long_train_runnin);
        defaultSongs.put(songNum++, R.xml.dragon_force_through_the_fire_and_flames);
        defaultSongs.put(songNum++, R.xml.drunken_sailor);
        defaultSongs.put(songNum++, R.xml.dschinghis_moskau);
        defaultSongs.put(songNum++, R.xml.duran_duran_rio);
        defaultSongs.put(songNum++, R.xml.dvorak_largo);
        defaultSongs.put(songNum++, R.xml.dvorak_new_word_symphony_fouth);
        defaultSongs.put(songNum++, R.xml.dwayne_johnson_youre_welcome);
        defaultSongs.put(songNum++, R.xml.earth_wind_fire_september);
        defaultSongs.put(songNum++, R.xml.ed_sheeran_a_team);
        defaultSongs.put(songNum++, R.xml.ed_sheeran_shape_of_you);
        defaultSongs.put(songNum++, R.xml.ed_sheeran_thinking_out_loud);
        defaultSongs.put(songNum++, R.xml.eddie_cochran_summertime_blues);
        defaultSongs.put(songNum++, R.xml.edward_maya_stereo_love);
        defaultSongs.put(songNum++, R.xml.eiffel_im_blue);
        defaultSongs.put(songNum++, R.xml.einaudi_i_giorni);
        defaultSongs.put(songNum++, R.xml.einaudi_le_onde);
        defaultSongs.put(songNum++, R.xml.einaudi_nuvole_bianche);
        defaultSongs.put(songNum++, R.xml.einaudi_una_mattina);
        defaultSongs.put(songNum++, R.xml.elastica_waking_up);
        defaultSongs.put(songNum++, R.xml.el_condor_pasa);
        defaultSongs.put(songNum++, R.xml.elfen_lied_lilium);
        defaultSongs.put(songNum++, R.xml.ellie_goulding_love_me_you_like_you_do);
        defaultSongs.put(songNum++, R.xml.elton_john_im_still_standing);
        defaultSongs.put(songNum++, R.xml.elton_john_your_song);
        defaultSongs.put(songNum++, R.xml.elvis_always_on_my_mind);
        defaultSongs.put(songNum++, R.xml.elvis_love_me_tender);
        defaultSongs.put(songNum++, R.xml.emf_unbelievable);
        defaultSongs.put(songNum++, R.xml.eminem_lose_yourself);
        defaultSongs.put(songNum++, R.xml.eminem_mockingbird);
        defaultSongs.put(songNum++, R.xml.emptiness_tune_mere_jaana);
        defaultSongs.put(songNum++, R.xml.enrique_iglesias_bailando);
        defaultSongs.put(songNum++, R.xml.eric_clapton_layla);
        defaultSongs.put(songNum++, R.xml.eric_clapton_wonderful_tonight);
        defaultSongs.put(songNum++, R.xml.europe_the_final_countdown);
        defaultSongs.put(songNum++, R.xml.eurythmics_sweet_dreams);
        defaultSongs.put(songNum++, R.xml.evanescence_bring_me_to_life);
        defaultSongs.put(songNum++, R.xml.evanescence_my_immortal);
        defaultSongs.put(songNum++, R.xml.exo_growl);
        defaultSongs.put(songNum++, R.xml.exo_miracles_in_december);
        defaultSongs.put(songNum++, R.xml.fallout_four_theme_zur);
        defaultSongs.put(songNum++, R.xml.fifth_harmony_work_from_home);
        defaultSongs.put(songNum++, R.xml.final_fantasy_to_zanarkand);
        defaultSongs.put(songNum++, R.xml.finger_eleven_paralyzer);
        defaultSongs.put(songNum++, R.xml.five_finger_death_punch_wrong_side_of_heaven);
        defaultSongs.put(songNum++, R.xml.five_nights_at_freddys_song);
        defaultSongs.put(songNum++, R.xml.fleetwood_mac_the_chain);
        defaultSongs.put(songNum++, R.xml.flo_rida_whistle);
        defaultSongs.put(songNum++, R.xml.fnaf_sister_location);
        defaultSongs.put(songNum++, R.xml.fnaf_two_its_been_so_long);
        defaultSongs.put(songNum++, R.xml.fnaf_two_my_grandfathers_clock);
        defaultSongs.put(songNum++, R.xml.fnaf_three_dont_go);
        defaultSongs.put(songNum++, R.xml.fnaf_four_break_my_mind);
        defaultSongs.put(songNum++, R.xml.forrest_gump_silvestri);
        defaultSongs.put(songNum++, R.xml.fortnite_theme);
        defaultSongs.put(songNum++, R.xml.frank_mills_music_box_dancer);
        defaultSongs.put(songNum++, R.xml.frank_sinatra_new_york_new_york);
        defaultSongs.put(songNum++, R.xml.franz_ferdinand_take_me_out);
        defaultSongs.put(songNum++, R.xml.freddy_king_san_ho_zay);
        defaultSongs.put(songNum++, R.xml.free_all_right_now);
        defaultSongs.put(songNum++, R.xml.freezepop_less_talk_more_rokk);
        defaultSongs.put(songNum++, R.xml.frere_jacques);
        defaultSongs.put(songNum++, R.xml.frozen_let_it_go);
        defaultSongs.put(songNum++, R.xml.fucik_entry_of_the_gladiators);
        defaultSongs.put(songNum++, R.xml.game_of_thrones_theme_djawadi);
        defaultSongs.put(songNum++, R.xml.gary_newman_cars);
        defaultSongs.put(songNum++, R.xml.gary_numan_metal);
        defaultSongs.put(songNum++, R.xml.gary_jules_mad_world);
        defaultSongs.put(songNum++, R.xml.george_ezra_budapest);
        defaultSongs.put(songNum++, R.xml.george_thorogood_bad_to_the_bone);
        defaultSongs.put(songNum++, R.xml.gerua_diwale);
        defaultSongs.put(songNum++, R.xml.ghost_b_c_cirice);
        defaultSongs.put(songNum++, R.xml.ghostbusters_ray_parker);
        defaultSongs.put(songNum++, R.xml.give_me_oil_in_my_lamp);
        defaultSongs.put(songNum++, R.xml.giya_kancheli_she_is_here);
        defaultSongs.put(songNum++, R.xml.gladiator_theme_zimmer);
        defaultSongs.put(songNum++, R.xml.glier_russian_sailors_dance);
        defaultSongs.put(songNum++, R.xml.glover_kind_seaside);
        defaultSongs.put(songNum++, R.xml.gorillaz_feel_good_inc);
        defaultSongs.put(songNum++, R.xml.gounod_funeral_march_of_a_marionette);
        defaultSongs.put(songNum++, R.xml.gravity_falls_theme_breeck);
        defaultSongs.put(songNum++, R.xml.grease_summer_nights);
        defaultSongs.put(songNum++, R.xml.grease_youre_the_one_that_i_want);
        defaultSongs.put(songNum++, R.xml.green_day_boulevard_of_broken_dreams);
        defaultSongs.put(songNum++, R.xml.green_day_longview_bass);
        defaultSongs.put(songNum++, R.xml.green_day_when_i_come_around);
        defaultSongs.put(songNum++, R.xml.greensleaves);
        defaultSongs.put(songNum++, R.xml.grieg_morning);
        defaultSongs.put(songNum++, R.xml.grieg_mountain_king);
        defaultSongs.put(songNum++, R.xml.guantanamera);
        defaultSongs.put(songNum++, R.xml.guns_n_roses_november_rain);
        defaultSongs.put(songNum++, R.xml.guns_n_roses_sweet_child_of_mine);
        defaultSongs.put(songNum++, R.xml.guns_n_roses_welcome_to_the_jungle);
        defaultSongs.put(songNum++, R.xml.guru_josh_infinity);
        defaultSongs.put(songNum++, R.xml.hamdard_ek_villain);
        defaultSongs.put(songNum++, R.xml.hans_zimmer_the_kraken);
        defaultSongs.put(songNum++, R.xml.halloween_carpenter);
        defaultSongs.put(songNum++, R.xml.happy_birthday);
        defaultSongs.put(songNum++, R.xml.happy_mondays_loose_fit);
        defaultSongs.put(songNum++, R.xml.harry_potter_theme);
        defaultSongs.put(songNum++, R.xml.haunted_castle);
        defaultSongs.put(songNum++, R.xml.hawayein_jab_harry_met_sejal);
        defaultSongs.put(songNum++, R.xml.hayley_westenra_dark_waltz);
        defaultSongs.put(songNum++, R.xml.heart_and_soul);
        defaultSongs.put(songNum++, R.xml.herbie_hancock_chameleon);
        defaultSongs.put(songNum++, R.xml.herbie_hancock_rockit);
        defaultSongs.put(songNum++, R.xml.herb_alpert_spanish_flea);
        defaultSongs.put(songNum++, R.xml.hes_got_the_whole_world);
        defaultSongs.put(songNum++, R.xml.hillsong_what_a_beautiful_name);
        defaultSongs.put(songNum++, R.xml.house_of_love_shine_on);
        defaultSongs.put(songNum++, R.xml.hulk_theme_lonely_man);
        defaultSongs.put(songNum++, R.xml.i_am_the_doctor_murray_gold);
        defaultSongs.put(songNum++, R.xml.ichinose_tokiya_crystal_time);
        defaultSongs.put(songNum++, R.xml.imagine_dragons_believer);
        defaultSongs.put(songNum++, R.xml.imagine_dragons_demons);
        defaultSongs.put(songNum++, R.xml.imagine_dragons_radioactive);
        defaultSongs.put(songNum++, R.xml.imagine_dragons_thunder);
        defaultSongs.put(songNum++, R.xml.imagine_dragons_warriors);
        defaultSongs.put(songNum++, R.xml.immortal_technique_dance_with_the_devil);
        defaultSongs.put(songNum++, R.xml.in_an_english_country_garden);
        defaultSongs.put(songNum++, R.xml.indila_la_derniere_danse);
        defaultSongs.put(songNum++, R.xml.inspector_gadget_theme);
        defaultSongs.put(songNum++, R.xml.inside_out_theme_giacchino);
        defaultSongs.put(songNum++, R.xml.inspiral_carpets_this_is_how_it_feels);
        defaultSongs.put(songNum++, R.xml.iron_butterfly_in_a_gadda_de_vida);
        defaultSongs.put(songNum++, R.xml.iron_maiden_fear_of_the_dark);
        defaultSongs.put(songNum++, R.xml.iron_maiden_the_trooper);
        defaultSongs.put(songNum++, R.xml.is_dard_e_dil_kil_sifarish_baarish_yaariyan);
        defaultSongs.put(songNum++, R.xml.isikh_aski_memnu);
        defaultSongs.put(songNum++, R.xml.jackson_five_blame_it_on_the_boogie);
        defaultSongs.put(songNum++, R.xml.jackson_five_i_want_you_back);
        defaultSongs.put(songNum++, R.xml.jaco_pastorius_the_chicken);
        defaultSongs.put(songNum++, R.xml.james_arthur_impossible);
        defaultSongs.put(songNum++, R.xml.james_blunt_youre_beautiful);
        defaultSongs.put(songNum++, R.xml.james_bond_theme);
        defaultSongs.put(songNum++, R.xml.james_brown_i_feel_good);
        defaultSongs.put(songNum++, R.xml.james_come_home);
        defaultSongs.put(songNum++, R.xml.jamiroquai_deeper_underground);
        defaultSongs.put(songNum++, R.xml.jamiroquai_runaway);
        defaultSongs.put(songNum++, R.xml.janam_janam_dilwale);
        defaultSongs.put(songNum++, R.xml.jan_gana_man);
        defaultSongs.put(songNum++, R.xml.janbaaz_tera_saath_hai_kitna_pyara);
        defaultSongs.put(songNum++, R.xml.jason_mraz_plane);
        defaultSongs.put(songNum++, R.xml.jaws_theme_williams);
        defaultSongs.put(songNum++, R.xml.jean_michelle_jarre_oxygene);
        defaultSongs.put(songNum++, R.xml.jeena_jeena_badlapur);
        defaultSongs.put(songNum++, R.xml.jessie_j_flashlight);
        defaultSongs.put(songNum++, R.xml.jessie_j_price_tag);
        defaultSongs.put(songNum++, R.xml.jet_are_you_gonna_be_my_girl);
        defaultSongs.put(songNum++, R.xml.jethro_tull_aqualung);
        defaultSongs.put(songNum++, R.xml.jimi_hendrix_fire);
        defaultSongs.put(songNum++, R.xml.jimi_hendrix_foxy_lady);
        defaultSongs.put(songNum++, R.xml.jimi_hendrix_hey_joe);
        defaultSongs.put(songNum++, R.xml.jimi_hendrix_manic_depression);
        defaultSongs.put(songNum++, R.xml.jimi_hendrix_purple_haze);
        defaultSongs.put(songNum++, R.xml.jingle_bells);
        defaultSongs.put(songNum++, R.xml.joao_gilberto_girl_from_ipanema);
        defaultSongs.put(songNum++, R.xml.joe_cocker_you_can_leave_your_hat_on);
        defaultSongs.put(songNum++, R.xml.joe_satriani_satch_boogie);
        defaultSongs.put(songNum++, R.xml.john_cena_wwe_theme);
        defaultSongs.put(songNum++, R.xml.john_denver_take_me_home_country_roads);
        defaultSongs.put(songNum++, R.xml.john_legend_all_of_me);
        defaultSongs.put(songNum++, R.xml.john_lennon_imagine);
        defaultSongs.put(songNum++, R.xml.johnny_cash_folsom_prison_blues);
        defaultSongs.put(songNum++, R.xml.jojos_bizarre_adventure_giornos_theme);
        defaultSongs.put(songNum++, R.xml.joy_division_love_will_tear_us_apart);
        defaultSongs.put(songNum++, R.xml.jurassic_park_theme_williams);
        defaultSongs.put(songNum++, R.xml.justin_bieber_if_i_was_your_boyfriend);
        defaultSongs.put(songNum++, R.xml.justin_bieber_sorry);
        defaultSongs.put(songNum++, R.xml.kabhi_jo_badal_barse_jackpot);
        defaultSongs.put(songNum++, R.xml.kal_ho_na_ho);
        defaultSongs.put(songNum++, R.xml.kalank_arijit_singh);
        defaultSongs.put(songNum++, R.xml.kalinka);
        defaultSongs.put(songNum++, R.xml.kaoma_lambada);
        defaultSongs.put(songNum++, R.xml.kansas_carry_on_wayward_son);
        defaultSongs.put(songNum++, R.xml.katyusha);
        defaultSongs.put(songNum++, R.xml.kasabian_club_foot);
        defaultSongs.put(songNum++, R.xml.kasabian_shoot_the_runner);
        defaultSongs.put(songNum++, R.xml.katy_perry_dark_horse);
        defaultSongs.put(songNum++, R.xml.kenny_rogers_the_gambler);
        defaultSongs.put(songNum++, R.xml.kernkraft_zombie_nation);
        defaultSongs.put(songNum++, R.xml.kettunen_levan_polkka);
        defaultSongs.put(songNum++, R.xml.kgf_theme_ravi_basrur);
        defaultSongs.put(songNum++, R.xml.khamoshi_aaj_mai_upar);
        defaultSongs.put(songNum++, R.xml.khamoshi_baahon_ke_darmiyaan);
        defaultSongs.put(songNum++, R.xml.kingdom_hearts_theme_hikari);
        defaultSongs.put(songNum++, R.xml.kings_of_leon_california_waiting);
        defaultSongs.put(songNum++, R.xml.kiss_strutter);
        defaultSongs.put(songNum++, R.xml.korn_here_to_stay);
        defaultSongs.put(songNum++, R.xml.korn_open_up);
        defaultSongs.put(songNum++, R.xml.korobeiniki_tetris);
        defaultSongs.put(songNum++, R.xml.knight_rider_theme);
        defaultSongs.put(songNum++, R.xml.kolaveri_d_ravichander);
        defaultSongs.put(songNum++, R.xml.kum_ba_yah);
        defaultSongs.put(songNum++, R.xml.kygo_firestone);
        defaultSongs.put(songNum++, R.xml.l_seven_pretend_were_dead_bass);
        defaultSongs.put(songNum++, R.xml.la_cucaracha);
        defaultSongs.put(songNum++, R.xml.la_la_land_another_day_of_sun);
        defaultSongs.put(songNum++, R.xml.la_la_land_hurvitz);
        defaultSongs.put(songNum++, R.xml.la_marseillaise);
        defaultSongs.put(songNum++, R.xml.lady_gaga_speechless);
        defaultSongs.put(songNum++, R.xml.lag_ja_gale);
        defaultSongs.put(songNum++, R.xml.last_of_the_mohicans_cooper);
        defaultSongs.put(songNum++, R.xml.lawrence_of_arabia_jarre);
        defaultSongs.put(songNum++, R.xml.led_zeppelin_black_dog);
        defaultSongs.put(songNum++, R.xml.led_zeppelin_heartbreaker);
        defaultSongs.put(songNum++, R.xml.led_zeppelin_stairway_to_heaven);
        defaultSongs.put(songNum++, R.xml.led_zeppelin_whole_lotta_love);
        defaultSongs.put(songNum++, R.xml.legend_of_zelda_links_awakening);
        defaultSongs.put(songNum++, R.xml.legend_of_zelda_zeldas_lullaby);
        defaultSongs.put(songNum++, R.xml.lenny_kravitz_are_you_gonna_go_my_way);
        defaultSongs.put(songNum++, R.xml.les_miserables);
        defaultSongs.put(songNum++, R.xml.lewis_capaldi_someone_you_loved);
        defaultSongs.put(songNum++, R.xml.linkin_park_new_divide);
        defaultSongs.put(songNum++, R.xml.linkin_park_numb);
        defaultSongs.put(songNum++, R.xml.lisa_adamas);
        defaultSongs.put(songNum++, R.xml.liszt_la_campanella);
        defaultSongs.put(songNum++, R.xml.liszt_la_romanesca);
        defaultSongs.put(songNum++, R.xml.lit_my_own_worst_enemy);
        defaultSongs.put(songNum++, R.xml.lmfao_party_rock_anthem);
        defaultSongs.put(songNum++, R.xml.looney_tunes_theme);
        defaultSongs.put(songNum++, R.xml.lord_of_the_rings_shore);
        defaultSongs.put(songNum++, R.xml.los_lobos_la_bamba);
        defaultSongs.put(songNum++, R.xml.lou_reed_walk_on_the_wild_side);
        defaultSongs.put(songNum++, R.xml.love_story_lai);
        defaultSongs.put(songNum++, R.xml.lukas_graham_seven_years);
        defaultSongs.put(songNum++, R.xml.luis_fonso_despacito);
        defaultSongs.put(songNum++, R.xml.luan_santana_te_vivo);
        defaultSongs.put(songNum++, R.xml.lynyrd_skynyrd_free_bird);
        defaultSongs.put(songNum++, R.xml.lynyrd_skynyrd_sweet_home_alabama);
        defaultSongs.put(songNum++, R.xml.macklemore_cant_hold_us);
        defaultSongs.put(songNum++, R.xml.macklemore_thrift_shop);
        defaultSongs.put(songNum++, R.xml.madness_baggy_trousers);
        defaultSongs.put(songNum++, R.xml.madness_one_step_beyond);
        defaultSongs.put(songNum++, R.xml.maher_zain_for_the_rest_of_my_life);
        defaultSongs.put(songNum++, R.xml.main_tera_boyfriend_song_raabta);
        defaultSongs.put(songNum++, R.xml.mamas_and_the_papas_california_dreamin);
        defaultSongs.put(songNum++, R.xml.mancini_baby_elephant_walk);
        defaultSongs.put(songNum++, R.xml.mancini_moon_river);
        defaultSongs.put(songNum++, R.xml.mancini_pink_panther);
        defaultSongs.put(songNum++, R.xml.manic_street_preachers_motorcycle_emptiness);
        defaultSongs.put(songNum++, R.xml.manu_pilas_bella_ciao);
        defaultSongs.put(songNum++, R.xml.marc_cohn_walking_in_memphis);
        defaultSongs.put(songNum++, R.xml.marcus_and_martinus_elektrisk);
        defaultSongs.put(songNum++, R.xml.marcus_and_martinus_heartbeat);
        defaultSongs.put(songNum++, R.xml.mark_ronson_uptown_funk);
        defaultSongs.put(songNum++, R.xml.maroon_five_maps);
        defaultSongs.put(songNum++, R.xml.maroon_five_this_is_love);
        defaultSongs.put(songNum++, R.xml.marshmello_alone);
        defaultSongs.put(songNum++, R.xml.martin_garrix_animals);
        defaultSongs.put(songNum++, R.xml.marvin_gaye_aint_no_mountain_high_enough);
        defaultSongs.put(songNum++, R.xml.mascagni_intermazzo);
        defaultSongs.put(songNum++, R.xml.mash_suicide_is_painless);
        defaultSongs.put(songNum++, R.xml.match_of_the_day);
        defaultSongs.put(songNum++, R.xml.mc_hammer_u_cant_touch_this);
        defaultSongs.put(songNum++, R.xml.mclean_american_pie);
        defaultSongs.put(songNum++, R.xml.meet_the_flintstones);
        defaultSongs.put(songNum++, R.xml.melanie_martinez_dollhouse);
        defaultSongs.put(songNum++, R.xml.mella_mella_vaazhkai);
        defaultSongs.put(songNum++, R.xml.megadeath_peace_sells);
        defaultSongs.put(songNum++, R.xml.meherbani_the_shaukeens);
        defaultSongs.put(songNum++, R.xml.mere_rashke_qamar);
        defaultSongs.put(songNum++, R.xml.metallica_enter_sandman);
        defaultSongs.put(songNum++, R.xml.metallica_for_whom_the_bell_tolls);
        defaultSongs.put(songNum++, R.xml.metallica_orion);
        defaultSongs.put(songNum++, R.xml.michael_buble_everything);
        defaultSongs.put(songNum++, R.xml.michael_buble_lost);
        defaultSongs.put(songNum++, R.xml.michael_buble_winter_wonderland);
        defaultSongs.put(songNum++, R.xml.michael_jackson_beat_it);
        defaultSongs.put(songNum++, R.xml.michael_jackson_billy_jean);
        defaultSongs.put(songNum++, R.xml.michael_jackson_earth_song);
        defaultSongs.put(songNum++, R.xml.michael_jackson_smooth_criminal);
        defaultSongs.put(songNum++, R.xml.mickey_mouse_clubhouse_theme);
        defaultSongs.put(songNum++, R.xml.mike_oldfield_tubular_bells_exorcist);
        defaultSongs.put(songNum++, R.xml.miley_cyrus_wrecking_ball);
        defaultSongs.put(songNum++, R.xml.minecraft_theme);
        defaultSongs.put(songNum++, R.xml.miraculous_ladybird_opening_theme);
        defaultSongs.put(songNum++, R.xml.misirlou);
        defaultSongs.put(songNum++, R.xml.mission_impossible);
        defaultSongs.put(songNum++, R.xml.mohabbatein_humko_chura);
        defaultSongs.put(songNum++, R.xml.monk_abide_with_me);
        defaultSongs.put(songNum++, R.xml.mortal_kombat_theme);
        defaultSongs.put(songNum++, R.xml.motorhead_ace_of_spades);
        defaultSongs.put(songNum++, R.xml.motorhead_king_of_kings);
        defaultSongs.put(songNum++, R.xml.mozart_eine_kleine_nachtmusik);
        defaultSongs.put(songNum++, R.xml.mozart_ronda_alla_turca);
        defaultSongs.put(songNum++, R.xml.mozart_symphony_no_forty);
        defaultSongs.put(songNum++, R.xml.mr_suicides_sheep_omfg_hello);
        defaultSongs.put(songNum++, R.xml.muddy_waters_baby_please_dont_go);
        defaultSongs.put(songNum++, R.xml.mumford_and_sons_the_cave);
        defaultSongs.put(songNum++, R.xml.mungo_jerry_in_the_summertime);
        defaultSongs.put(songNum++, R.xml.muqabla_street_dancer_3d);
        defaultSongs.put(songNum++, R.xml.muse_hysteria);
        defaultSongs.put(songNum++, R.xml.muse_plug_in_baby);
        defaultSongs.put(songNum++, R.xml.muse_uprising);
        defaultSongs.put(songNum++, R.xml.muskurane_ki_wajah);
        defaultSongs.put(songNum++, R.xml.my_chemical_romance_welcome_to_the_black_parade);
        defaultSongs.put(songNum++, R.xml.my_way);
        defaultSongs.put(songNum++, R.xml.nagin_intro);
        defaultSongs.put(songNum++, R.xml.nanita_nana);
        defaultSongs.put(songNum++, R.xml.narcos_theme_tuyo);
        defaultSongs.put(songNum++, R.xml.naruto_bluebird);
        defaultSongs.put(songNum++, R.xml.naruto_loneliness);
        defaultSongs.put(songNum++, R.xml.naruto_masuda_sadness_and_sorrow);
        defaultSongs.put(songNum++, R.xml.ncis_theme);
        defaultSongs.put(songNum++, R.xml.neffex_grateful);
        defaultSongs.put(songNum++, R.xml.nena_ninety_nine_luftballons);
        defaultSongs.put(songNum++, R.xml.new_moon);
        defaultSongs.put(songNum++, R.xml.new_order_blue_monday);
        defaultSongs.put(songNum++, R.xml.nirvana_come_as_you_are);
        defaultSongs.put(songNum++, R.xml.nirvana_lithium);
        defaultSongs.put(songNum++, R.xml.nirvana_smells_like_teen_spirit_bass);
        defaultSongs.put(songNum++, R.xml.no_doubt_just_a_girl);
        defaultSongs.put(songNum++, R.xml.nyan_cat);
        defaultSongs.put(songNum++, R.xml.nyman_the_heart_asks_pleasure_first);
        defaultSongs.put(songNum++, R.xml.o_canada);
        defaultSongs.put(songNum++, R.xml.o_come_all_yee_faithful);
        defaultSongs.put(songNum++, R.xml.oasis_whatever);
        defaultSongs.put(songNum++, R.xml.oasis_wonderwall);
        defaultSongs.put(songNum++, R.xml.ocean_colour_scene_riverboat_song);
        defaultSongs.put(songNum++, R.xml.oh_susanna);
        defaultSongs.put(songNum++, R.xml.on_her_majestys_secret_service);
        defaultSongs.put(songNum++, R.xml.one_direction_night_changes);
        defaultSongs.put(songNum++, R.xml.one_direction_one_thing);
        defaultSongs.put(songNum++, R.xml.one_direction_they_dont_know_about_us);
        defaultSongs.put(songNum++, R.xml.one_direction_what_makes_you_beautiful);
        defaultSongs.put(songNum++, R.xml.one_republic_counting_stars);
        defaultSongs.put(songNum++, R.xml.once_upon_a_time_isham);
        defaultSongs.put(songNum++, R.xml.oru_adaar_love);
        defaultSongs.put(songNum++, R.xml.otis_redding_the_dock_of_the_bay);
        defaultSongs.put(songNum++, R.xml.owl_city_fireflies);
        defaultSongs.put(songNum++, R.xml.ozzy_osbourne_crazy_train);
        defaultSongs.put(songNum++, R.xml.pac_man_theme);
        defaultSongs.put(songNum++, R.xml.pachelbel_canon_in_d);
        defaultSongs.put(songNum++, R.xml.pal_pal_har_pal);
        defaultSongs.put(songNum++, R.xml.panic_at_the_disco_this_is_gospel);
        defaultSongs.put(songNum++, R.xml.papa_roach_between_angels);
        defaultSongs.put(songNum++, R.xml.parasyte_next_to_you);
        defaultSongs.put(songNum++, R.xml.parineeta_piyu_bole);
        defaultSongs.put(songNum++, R.xml.pas_band_jengah);
        defaultSongs.put(songNum++, R.xml.passenger_let_her_go);
        defaultSongs.put(songNum++, R.xml.patsy_cline_crazy);
        defaultSongs.put(songNum++, R.xml.pegasus_fantasy_saint_seiya);
        defaultSongs.put(songNum++, R.xml.pehla_nasha);
        defaultSongs.put(songNum++, R.xml.peppa_pig_theme);
        defaultSongs.put(songNum++, R.xml.peter_gunn);
        defaultSongs.put(songNum++, R.xml.petula_clark_downtown);
        defaultSongs.put(songNum++, R.xml.pharell_williams_happy);
        defaultSongs.put(songNum++, R.xml.piaf_je_ne_regrette_rien);
        defaultSongs.put(songNum++, R.xml.pink_beautiful_trauma);
        defaultSongs.put(songNum++, R.xml.pink_just_give_me_a_reason);
        defaultSongs.put(songNum++, R.xml.pink_floyd_money);
        defaultSongs.put(songNum++, R.xml.pirates_of_the_caribbean);
        defaultSongs.put(songNum++, R.xml.portugal_the_man_feel_it_still);
        defaultSongs.put(songNum++, R.xml.powerwolf_we_drink_your_blood);
        defaultSongs.put(songNum++, R.xml.pretty_woman);
        defaultSongs.put(songNum++, R.xml.primal_scream_rocks_bass);
        defaultSongs.put(songNum++, R.xml.prodigy_breathe);
        defaultSongs.put(songNum++, R.xml.prodigy_no_good);
        defaultSongs.put(songNum++, R.xml.prodigy_omen);
        defaultSongs.put(songNum++, R.xml.profokiev_dance_of_the_knights);
        defaultSongs.put(songNum++, R.xml.profokiev_peter_and_the_wolf);
        defaultSongs.put(songNum++, R.xml.psy_gangnam_style);
        defaultSongs.put(songNum++, R.xml.puccini_nessun_dorma);
        defaultSongs.put(songNum++, R.xml.pugb_theme_salta);
        defaultSongs.put(songNum++, R.xml.queen_bohemian_rhapsody);
        defaultSongs.put(songNum++, R.xml.queen_crazy_little_thing_called_love);
        defaultSongs.put(songNum++, R.xml.queen_another_one_bites_the_dust);
        defaultSongs.put(songNum++, R.xml.queen_under_pressure);
        defaultSongs.put(songNum++, R.xml.queen_we_are_the_champions);
        defaultSongs.put(songNum++, R.xml.raabta_agent_vinod);
        defaultSongs.put(songNum++, R.xml.radiohead_street_spirit);
        defaultSongs.put(songNum++, R.xml.rage_against_the_machine_killing);
        defaultSongs.put(songNum++, R.xml.rage_against_the_machine_take_the_power_back);
        defaultSongs.put(songNum++, R.xml.raiders_of_the_lost_ark);
        defaultSongs.put(songNum++, R.xml.rains_of_castamere_djawadi);
        defaultSongs.put(songNum++, R.xml.ray_charles_whatd_i_say);
        defaultSongs.put(songNum++, R.xml.razia_sultan);
        defaultSongs.put(songNum++, R.xml.red_dead_redemption_already_dead);
        defaultSongs.put(songNum++, R.xml.red_dead_redemption_two_thats_the_way_it_is);
        defaultSongs.put(songNum++, R.xml.red_hot_chili_peppers_californication);
        defaultSongs.put(songNum++, R.xml.red_hot_chili_peppers_cant_stop);
        defaultSongs.put(songNum++, R.xml.red_hot_chili_peppers_higher_ground);
        defaultSongs.put(songNum++, R.xml.red_hot_chili_peppers_under_the_bridge);
        defaultSongs.put(songNum++, R.xml.red_river_valley);
        defaultSongs.put(songNum++, R.xml.rednex_cotton_eye_joe);
        defaultSongs.put(songNum++, R.xml.reel_to_real_i_like_to_move_it);
        defaultSongs.put(songNum++, R.xml.rem_losing_my_religion);
        defaultSongs.put(songNum++, R.xml.requiem_for_a_dream_mansell);
        defaultSongs.put(songNum++, R.xml.reservoir_dogs_theme);
        defaultSongs.put(songNum++, R.xml.rick_and_morty_theme_song);
        defaultSongs.put(songNum++, R.xml.rick_astley_never_gonna_give_you_up);
        defaultSongs.put(songNum++, R.xml.richard_clayderman_lady_di);
        defaultSongs.put(songNum++, R.xml.richard_marx_right_here_waiting);
        defaultSongs.put(songNum++, R.xml.rihanna_stay);
        defaultSongs.put(songNum++, R.xml.rita_your_song);
        defaultSongs.put(songNum++, R.xml.robert_miles_children);
        defaultSongs.put(songNum++, R.xml.robert_miles_one_and_one);
        defaultSongs.put(songNum++, R.xml.roberta_flack_killing_me_softly);
        defaultSongs.put(songNum++, R.xml.rocky_theme);
        defaultSongs.put(songNum++, R.xml.rodrigo_aranjuez_con_tu_amor);
        defaultSongs.put(songNum++, R.xml.rodrigo_y_gabriela_diablo_rojo);
        defaultSongs.put(songNum++, R.xml.rodrigo_y_gabriela_tamacun);
        defaultSongs.put(songNum++, R.xml.rossini_tarantella_napoletana);
        defaultSongs.put(songNum++, R.xml.rossini_william_tell);
        defaultSongs.put(songNum++, R.xml.roxette_listen_to_your_heart);
        defaultSongs.put(songNum++, R.xml.roy_head_treat_her_right);
        defaultSongs.put(songNum++, R.xml.rush_spirit_of_radio);
        defaultSongs.put(songNum++, R.xml.rush_yyz);
        defaultSongs.put(songNum++, R.xml.russia_national_anthem);
        defaultSongs.put(songNum++, R.xml.s_club_seven_dont_stop_movin);
        defaultSongs.put(songNum++, R.xml.sailors_hornpipe);
        defaultSongs.put(songNum++, R.xml.salamat_sarbjit);
        defaultSongs.put(songNum++, R.xml.salt_n_pepa_push_it);
        defaultSongs.put(songNum++, R.xml.sam_smith_stay_with_me);
        defaultSongs.put(songNum++, R.xml.samjhawan);
        defaultSongs.put(songNum++, R.xml.sanam_re_theme);
        defaultSongs.put(songNum++, R.xml.santa_claus_is_comin_to_town);
        defaultSongs.put(songNum++, R.xml.santa_maria_strela_do_dia);
        defaultSongs.put(songNum++, R.xml.santana_smooth);
        defaultSongs.put(songNum++, R.xml.sara_bareilles_love_song);
        defaultSongs.put(songNum++, R.xml.sare_jahan_se_acha);
        defaultSongs.put(songNum++, R.xml.sash_ecuador);
        defaultSongs.put(songNum++, R.xml.satie_gymnopedie);
        defaultSongs.put(songNum++, R.xml.sayaun_thunga_phool_ka);
        defaultSongs.put(songNum++, R.xml.scarborough_fair);
        defaultSongs.put(songNum++, R.xml.schindlers_list);
        defaultSongs.put(songNum++, R.xml.schubert_ave_maria);
        defaultSongs.put(songNum++, R.xml.scooby_doo_theme);
        defaultSongs.put(songNum++, R.xml.scotland_the_brave);
        defaultSongs.put(songNum++, R.xml.seinfeld_theme);
        defaultSongs.put(songNum++, R.xml.senneville_marriage_d_amour);
        defaultSongs.put(songNum++, R.xml.sergio_mendes_mas_que_nada);
        defaultSongs.put(songNum++, R.xml.sesame_street);
        defaultSongs.put(songNum++, R.xml.sherlock_arnold);
        defaultSongs.put(songNum++, R.xml.shigihara_plant_vs_zombies_theme);
        defaultSongs.put(songNum++, R.xml.sia_cheap_thrills);
        defaultSongs.put(songNum++, R.xml.silent_night);
        defaultSongs.put(songNum++, R.xml.skillet_monster);
        defaultSongs.put(songNum++, R.xml.skrillex_scary_monsters_and_nice_sprites);
        defaultSongs.put(songNum++, R.xml.skyrim_soule);
        defaultSongs.put(songNum++, R.xml.siavash_ghomayshi_bi_to);
        defaultSongs.put(songNum++, R.xml.simon_and_garfunkel_bridge_over_troubled_water);
        defaultSongs.put(songNum++, R.xml.slade_merry_xmas);
        defaultSongs.put(songNum++, R.xml.slayer_raining_blood);
        defaultSongs.put(songNum++, R.xml.slow_motion_bharat);
        defaultSongs.put(songNum++, R.xml.snap_rhythm_is_a_dancer);
        defaultSongs.put(songNum++, R.xml.soad_lonely_day);
        defaultSongs.put(songNum++, R.xml.soch_na_sake_airlift);
        defaultSongs.put(songNum++, R.xml.somewhere_in_time_barry);
        defaultSongs.put(songNum++, R.xml.somewhere_over_the_rainbow);
        defaultSongs.put(songNum++, R.xml.song_of_storms);
        defaultSongs.put(songNum++, R.xml.sonic_the_hedgehog_green_hill_theme);
        defaultSongs.put(songNum++, R.xml.star_trek_theme);
        defaultSongs.put(songNum++, R.xml.star_wars);
        defaultSongs.put(songNum++, R.xml.star_wars_theme);
        defaultSongs.put(songNum++, R.xml.status_quo_pictures_of_matchstick_men);
        defaultSongs.put(songNum++, R.xml.status_quo_rockin_all_over_the_world);
        defaultSongs.put(songNum++, R.xml.stereo_madness_forever_bound);
        defaultSongs.put(songNum++, R.xml.stevie_ray_vaughan_pride_and_joy);
        defaultSongs.put(songNum++, R.xml.stevie_wonder_faith_ft_ariana_grande);
        defaultSongs.put(songNum++, R.xml.stevie_wonder_i_wish);
        defaultSongs.put(songNum++, R.xml.stevie_wonder_sir_duke);
        defaultSongs.put(songNum++, R.xml.stevie_wonder_superstition);
        defaultSongs.put(songNum++, R.xml.sting_demolition_man);
        defaultSongs.put(songNum++, R.xml.stone_roses_fools_gold);
        defaultSongs.put(songNum++, R.xml.stone_roses_i_am_the_resurrection);
        defaultSongs.put(songNum++, R.xml.stone_roses_i_wanna_be_adored);
        defaultSongs.put(songNum++, R.xml.stone_roses_she_bangs_the_drums);
        defaultSongs.put(songNum++, R.xml.stone_roses_this_is_the_one);
        defaultSongs.put(songNum++, R.xml.stone_roses_waterfall);
        defaultSongs.put(songNum++, R.xml.strauss_the_blue_danube);
        defaultSongs.put(songNum++, R.xml.strauss_voice_of_spring);
        defaultSongs.put(songNum++, R.xml.stromae_alors_on_danse);
        defaultSongs.put(songNum++, R.xml.sugarhill_gang_rappers_delight);
        defaultSongs.put(songNum++, R.xml.sugarloaf_green_eyed_lady);
        defaultSongs.put(songNum++, R.xml.suicidal_tendencies_i_saw_your_mamma);
        defaultSongs.put(songNum++, R.xml.sun_saathiya_abcd_two);
        defaultSongs.put(songNum++, R.xml.super_mario_bros_theme);
        defaultSongs.put(songNum++, R.xml.superman_theme);
        defaultSongs.put(songNum++, R.xml.surfaris_wipe_out);
        defaultSongs.put(songNum++, R.xml.survivor_eye_of_the_tiger);
        defaultSongs.put(songNum++, R.xml.suzi_quatro_can_the_can);
        defaultSongs.put(songNum++, R.xml.swag_se_swagat);
        defaultSongs.put(songNum++, R.xml.swedish_house_mafia_one);
        defaultSongs.put(songNum++, R.xml.swing_low_sweet_chariot);
        defaultSongs.put(songNum++, R.xml.switchfoot_we_are_one_tonight);
        defaultSongs.put(songNum++, R.xml.taeyang_wedding_dress);
        defaultSongs.put(songNum++, R.xml.tainted_love);
        defaultSongs.put(songNum++, R.xml.take_that_back_for_good);
        defaultSongs.put(songNum++, R.xml.tatu_not_gonna_get_us);
        defaultSongs.put(songNum++, R.xml.tay_hai_rustom);
        defaultSongs.put(songNum++, R.xml.taylor_swift_blank_space);
        defaultSongs.put(songNum++, R.xml.taylor_swift_love_story);
        defaultSongs.put(songNum++, R.xml.tchaikovsky_march_of_the_toy_soldiers);
        defaultSongs.put(songNum++, R.xml.tchaikovsky_swan_lake);
        defaultSongs.put(songNum++, R.xml.tchaikovsky_the_nutcracker);
        defaultSongs.put(songNum++, R.xml.tears_for_fears_everybody_wants_to_rule_the_world);
        defaultSongs.put(songNum++, R.xml.teddy_bears_picnic);
        defaultSongs.put(songNum++, R.xml.ten_sharp_you);
        defaultSongs.put(songNum++, R.xml.tere_liye_veer_zaara);
        defaultSongs.put(songNum++, R.xml.teri_meri_bodyguard);
        defaultSongs.put(songNum++, R.xml.teri_mitti_kesari);
        defaultSongs.put(songNum++, R.xml.terminator_theme);
        defaultSongs.put(songNum++, R.xml.the_allman_brothers_jessica);
        defaultSongs.put(songNum++, R.xml.the_allman_brothers_one_way_out);
        defaultSongs.put(songNum++, R.xml.the_allman_brothers_whipping_post);
        defaultSongs.put(songNum++, R.xml.the_animals_the_house_of_the_rising_sun);
        defaultSongs.put(songNum++, R.xml.the_animals_we_gotta_get_out_of_this_place);
        defaultSongs.put(songNum++, R.xml.the_aristocrats_scales_and_arpeggios);
        defaultSongs.put(songNum++, R.xml.the_avengers_end_game_theme);
        defaultSongs.put(songNum++, R.xml.the_avengers_theme_silvestri);
        defaultSongs.put(songNum++, R.xml.the_beach_boys_good_vibrations);
        defaultSongs.put(songNum++, R.xml.the_beach_boys_kokomo);
        defaultSongs.put(songNum++, R.xml.the_beatles_birthday);
        defaultSongs.put(songNum++, R.xml.the_beatles_come_together);
        defaultSongs.put(songNum++, R.xml.the_beatles_day_tripper);
        defaultSongs.put(songNum++, R.xml.the_beatles_here_comes_the_sun);
        defaultSongs.put(songNum++, R.xml.the_beatles_hey_bulldog);
        defaultSongs.put(songNum++, R.xml.the_beatles_taxman);
        defaultSongs.put(songNum++, R.xml.the_beatles_when_im_sixty_four);
        defaultSongs.put(songNum++, R.xml.the_beatles_yesterday);
        defaultSongs.put(songNum++, R.xml.the_black_keys_gold_on_the_ceiling);
        defaultSongs.put(songNum++, R.xml.the_breeders_cannonball);
        defaultSongs.put(songNum++, R.xml.the_can_can);
        defaultSongs.put(songNum++, R.xml.the_chainsmokers_closer);
        defaultSongs.put(songNum++, R.xml.the_chainsmokers_dont_let_me_down);
        defaultSongs.put(songNum++, R.xml.the_chemical_brothers_block_rockin_beats);
        defaultSongs.put(songNum++, R.xml.the_chordettes_mister_sandman);
        defaultSongs.put(songNum++, R.xml.the_clash_london_calling);
        defaultSongs.put(songNum++, R.xml.the_clash_should_i_stay);
        defaultSongs.put(songNum++, R.xml.the_comittments_treat_her_right);
        defaultSongs.put(songNum++, R.xml.the_cure_a_forest);
        defaultSongs.put(songNum++, R.xml.the_cure_boys_dont_cry);
        defaultSongs.put(songNum++, R.xml.the_cure_fascination_street);
        defaultSongs.put(songNum++, R.xml.the_daydream_i_miss_you);
        defaultSongs.put(songNum++, R.xml.the_departed_theme_howard_shore);
        defaultSongs.put(songNum++, R.xml.the_doobie_brothers_long_train_runnin);
        defaultSongs.put(songNum++, R.xml.the_doors_break_on_through);
        defaultSongs.put(songNum++, R.xml.the_doors_hello_i_love_you);
        defaultSongs.put(songNum++, R.xml.the_doors_roadhouse_blues);
        defaultSongs.put(songNum++, R.xml.the_eagles_hotel_california);
        defaultSongs.put(songNum++, R.xml.the_eagles_life_in_the_fast_lane);
        defaultSongs.put(songNum++, R.xml.the_enemy_aggro);
        defaultSongs.put(songNum++, R.xml.the_entertainer);
        defaultSongs.put(songNum++, R.xml.the_five_six_woo_hoo);
        defaultSongs.put(songNum++, R.xml.the_fog_theme);
        defaultSongs.put(songNum++, R.xml.the_fratellis_chelsea_dagger);
        defaultSongs.put(songNum++, R.xml.the_godfather);
        defaultSongs.put(songNum++, R.xml.the_killers_mr_brightside);
        defaultSongs.put(songNum++, R.xml.the_kinks_waterloo_sunset);
        defaultSongs.put(songNum++, R.xml.the_kinks_sunday_afternoon);
        defaultSongs.put(songNum++, R.xml.the_kinks_you_really_got_me);
        defaultSongs.put(songNum++, R.xml.the_knack_my_sharona);
        defaultSongs.put(songNum++, R.xml.the_first_noel);
        defaultSongs.put(songNum++, R.xml.the_las_there_she_goes);
        defaultSongs.put(songNum++, R.xml.the_league_of_nations_wwe_theme);
        defaultSongs.put(songNum++, R.xml.the_libertines_dont_look_back_into_the_sun);
        defaultSongs.put(songNum++, R.xml.the_lion_king_theme_circle_of_life);
        defaultSongs.put(songNum++, R.xml.the_lonely_man_theme_harnell);
        defaultSongs.put(songNum++, R.xml.the_meters_cissy_strut);
        defaultSongs.put(songNum++, R.xml.the_mock_turtles_can_you_dig_it);
        defaultSongs.put(songNum++, R.xml.the_new_seekers_id_like_to_teach_the_world_to_sing);
        defaultSongs.put(songNum++, R.xml.the_offspring_original_prankster);
        defaultSongs.put(songNum++, R.xml.the_offspring_self_esteem);
        defaultSongs.put(songNum++, R.xml.the_pixies_gigantic);
        defaultSongs.put(songNum++, R.xml.the_pogues_dirty_old_town);
        defaultSongs.put(songNum++, R.xml.the_police_every_breath_you_take);
        defaultSongs.put(songNum++, R.xml.the_police_message_in_a_bottle);
        defaultSongs.put(songNum++, R.xml.the_rembrandts_friends_theme);
        defaultSongs.put(songNum++, R.xml.the_script_hall_of_fame);
        defaultSongs.put(songNum++, R.xml.the_shadows_apache);
        defaultSongs.put(songNum++, R.xml.the_simpsons);
        defaultSongs.put(songNum++, R.xml.the_smiths_this_charming_man);
        defaultSongs.put(songNum++, R.xml.the_smiths_what_difference_does_it_make);
        defaultSongs.put(songNum++, R.xml.the_star_spangled_banner);
        defaultSongs.put(songNum++, R.xml.the_steve_miller_band_the_joker);
        defaultSongs.put(songNum++, R.xml.the_strokes_reptilia);
        defaultSongs.put(songNum++, R.xml.the_sugarhill_gang_rappers_delight);
        defaultSongs.put(songNum++, R.xml.the_temptations_my_girl);
        defaultSongs.put(songNum++, R.xml.the_third_man_theme_karas);
        defaultSongs.put(songNum++, R.xml.the_trammps_disco_inferno);
        defaultSongs.put(songNum++, R.xml.the_verve_bittersweet_symphony);
        defaultSongs.put(songNum++, R.xml.the_walking_dead_bear_mccreary);
        defaultSongs.put(songNum++, R.xml.the_weeknd_blinding);
        defaultSongs.put(songNum++, R.xml.the_white_stripes_blue_orchid);
        defaultSongs.put(songNum++, R.xml.the_white_stripes_the_hardest_button);
        defaultSongs.put(songNum++, R.xml.the_white_stripes_seven_nation_army);
        defaultSongs.put(songNum++, R.xml.the_who_happy_jack);
        defaultSongs.put(songNum++, R.xml.the_who_i_cant_explain);
        defaultSongs.put(songNum++, R.xml.the_who_my_generation);
        defaultSongs.put(songNum++, R.xml.the_wombats_moving_to_new_york);
        defaultSongs.put(songNum++, R.xml.theme_of_laura_silent_hill_two);
        defaultSongs.put(songNum++, R.xml.three_days_grace_animal_i_have_become_bass);
        defaultSongs.put(songNum++, R.xml.tiffany_i_think_were_alone_now);
        defaultSongs.put(songNum++, R.xml.titanic_my_heart_will_go_on);
        defaultSongs.put(songNum++, R.xml.tito_puente_oye_como_va);
        defaultSongs.put(songNum++, R.xml.tokyo_ghoul_unravel);
        defaultSongs.put(songNum++, R.xml.tones_and_i_dance_monkey);
        defaultSongs.put(songNum++, R.xml.tool_schism);
        defaultSongs.put(songNum++, R.xml.top_gun_theme);
        defaultSongs.put(songNum++, R.xml.toy_story_newman);
        defaultSongs.put(songNum++, R.xml.truman_sleeps_philip_glass);
        defaultSongs.put(songNum++, R.xml.tujhe_dekha_to_ye_jana_ddlj);
        defaultSongs.put(songNum++, R.xml.tujh_mein_rab_dikhta_hai);
        defaultSongs.put(songNum++, R.xml.tum_hi_aana_marjaavaan);
        defaultSongs.put(songNum++, R.xml.tumhare_siva_kuch_na_tum_bin);
        defaultSongs.put(songNum++, R.xml.tupac_do_for_love);
        defaultSongs.put(songNum++, R.xml.twelve_days_of_christmas);
        defaultSongs.put(songNum++, R.xml.twenty_one_pilots_goner);
        defaultSongs.put(songNum++, R.xml.twinkle_twinkle_little_star);
        defaultSongs.put(songNum++, R.xml.u_two_new_years_day);
        defaultSongs.put(songNum++, R.xml.u2_vertigo);
        defaultSongs.put(songNum++, R.xml.ufo_rock_bottom);
        defaultSongs.put(songNum++, R.xml.ugly_kid_joe_everything_about_you);
        defaultSongs.put(songNum++, R.xml.unchartered_three_theme);
        defaultSongs.put(songNum++, R.xml.undertaker_wwe_theme);
        defaultSongs.put(songNum++, R.xml.undertale_hopes_and_dreams);
        defaultSongs.put(songNum++, R.xml.undertale_megalovania);
        defaultSongs.put(songNum++, R.xml.undertale_memory);
        defaultSongs.put(songNum++, R.xml.unlimited_no_limit);
        defaultSongs.put(songNum++, R.xml.vampire_weekend_a_punk);
        defaultSongs.put(songNum++, R.xml.van_halen_aint_talkin_bout_love);
        defaultSongs.put(songNum++, R.xml.van_morrison_brown_eyed_girl);
        defaultSongs.put(songNum++, R.xml.vanessa_carlton_a_thousand_miles);
        defaultSongs.put(songNum++, R.xml.vanessa_williams_save_the_best_for_last);
        defaultSongs.put(songNum++, R.xml.venmathi);
        defaultSongs.put(songNum++, R.xml.verdi_la_donna_e_mobile);
        defaultSongs.put(songNum++, R.xml.victors_piano_solo);
        defaultSongs.put(songNum++, R.xml.village_people_ymca);
        defaultSongs.put(songNum++, R.xml.villoldo_el_choclo);
        defaultSongs.put(songNum++, R.xml.vivaldi_four_seasons_autumn);
        defaultSongs.put(songNum++, R.xml.vivaldi_four_seasons_spring);
        defaultSongs.put(songNum++, R.xml.violent_femmes_blister_in_the_sun);
        defaultSongs.put(songNum++, R.xml.wagner_ride_of_valkyries);
        defaultSongs.put(songNum++, R.xml.wagner_the_wedding_march);
        defaultSongs.put(songNum++, R.xml.wakeshima_still_doll);
        defaultSongs.put(songNum++, R.xml.wallace_and_grommit_julian_nott);
        defaultSongs.put(songNum++, R.xml.waltzing_matilda);
        defaultSongs.put(songNum++, R.xml.war_low_rider);
        defaultSongs.put(songNum++, R.xml.watermelon_man);
        defaultSongs.put(songNum++, R.xml.we_are_kings_sad_song);
        defaultSongs.put(songNum++, R.xml.weezer_no_one_else);
        defaultSongs.put(songNum++, R.xml.weezer_only_in_dreams);
        defaultSongs.put(songNum++, R.xml.westworld_theme_djawadi);
        defaultSongs.put(songNum++, R.xml.whelan_riverdance);
        defaultSongs.put(songNum++, R.xml.when_the_saints_go_marching);
        defaultSongs.put(songNum++, R.xml.where_do_i_begin_love_story);
        defaultSongs.put(songNum++, R.xml.whiskey_in_the_jar);
        defaultSongs.put(songNum++, R.xml.wild_cherry_play_that_funky_music);
        defaultSongs.put(songNum++, R.xml.willie_colon_la_murga_major_lazer);
        defaultSongs.put(songNum++, R.xml.willie_nelson_blues_eyes_crying_in);
        defaultSongs.put(songNum++, R.xml.wilson_pickett_in_the_midnight_hour);
        defaultSongs.put(songNum++, R.xml.wiz_khalifa_see_you_again);
        defaultSongs.put(songNum++, R.xml.wonder_woman_theme);
        defaultSongs.put(songNum++, R.xml.worlds_apart_wwe_theme);
        defaultSongs.put(songNum++, R.xml.yes_owner_of_a_lonely_heart);
        defaultSongs.put(songNum++, R.xml.yes_roundabout);
        defaultSongs.put(songNum++, R.xml.yiruma_river_flows_in_you);
        defaultSongs.put(songNum++, R.xml.ylvis_what_does_the_fox_say);
        defaultSongs.put(songNum++, R.xml.youll_never_walk_alone);
        defaultSongs.put(songNum++, R.xml.yradier_la_paloma);
        defaultSongs.put(songNum++, R.xml.zorro_theme);
        defaultSongs.put(songNum++, R.xml.zz_top_la_grange);
        // The last entry gets key 888, so defaultSongs.size() is 888 and getAllSongNames builds an
        // 888-slot array. songNum ends at 889 and is not used again.
        defaultSongs.put(songNum++, R.xml.zz_top_sharp_dressed_man);
    }

    /**
     * Fills bollywoodSongIds with keys 1 to 68 in the order listed. It only calls put, so running
     * it again overwrites the same keys with the same ids.
     */
    public void populateBollywoodSongs() {

        // The first put uses i as 1, and each later line increments i before its put. A new line
        // added without the leading i++ would reuse the previous key and overwrite that entry
        // instead of adding one.
        int i = 1;

        bollywoodSongIds.put(  i,  R.xml.aashique_tum_hi_ho);
        i++; bollywoodSongIds.put( i,  R.xml.main_tera_boyfriend_song);
        i++; bollywoodSongIds.put( i,  R.xml.love_aaj_kal);
        i++; bollywoodSongIds.put( i,  R.xml.yeh_dil_hai_muskil);
        i++; bollywoodSongIds.put( i,  R.xml.kisi_ki_muskurahaton_pe_ho);
        i++; bollywoodSongIds.put( i,  R.xml.chura_liya);
        i++; bollywoodSongIds.put( i,  R.xml.dheere_dheere_se_meri_zindgi);
        i++; bollywoodSongIds.put( i,  R.xml.aashique_two_sun_raha_hai_tu);
        i++; bollywoodSongIds.put( i,  R.xml.ae_dil_ahi_mushkil);
        i++; bollywoodSongIds.put( i,  R.xml.amar_shonar_bangla);
        i++; bollywoodSongIds.put( i,  R.xml.ban_ja_tu_meri_rani);
        i++; bollywoodSongIds.put( i,  R.xml.chori_chori_chupke_chupke);
        i++; bollywoodSongIds.put( i,  R.xml.coklat_kebyar_kebyar);
        i++; bollywoodSongIds.put( i,  R.xml.dalida_amor_amor);
        i++; bollywoodSongIds.put( i,  R.xml.dekhte_dekhte_song);
        i++; bollywoodSongIds.put( i,  R.xml.desplat_new_moon);
        i++; bollywoodSongIds.put( i,  R.xml.devdas_silsila_ye_chaahat_ka);
        i++; bollywoodSongIds.put( i,  R.xml.dhadak_theme);
        i++; bollywoodSongIds.put( i,  R.xml.emptiness_tune_mere_jaana);
        i++; bollywoodSongIds.put( i,  R.xml.gerua_diwale);
        i++; bollywoodSongIds.put( i,  R.xml.hamdard_ek_villain);
        i++; bollywoodSongIds.put( i,  R.xml.hawayein_jab_harry_met_sejal);
        i++; bollywoodSongIds.put( i,  R.xml.is_dard_e_dil_kil_sifarish_baarish_yaariyan);
        i++; bollywoodSongIds.put( i,  R.xml.janam_janam_dilwale);
        i++; bollywoodSongIds.put( i,  R.xml.jan_gana_man);
        i++; bollywoodSongIds.put( i,  R.xml.janbaaz_tera_saath_hai_kitna_pyara);
        i++; bollywoodSongIds.put( i,  R.xml.jeena_jeena_badlapur);
        i++; bollywoodSongIds.put( i,  R.xml.kabhi_jo_badal_barse_jackpot);
        i++; bollywoodSongIds.put( i,  R.xml.kal_ho_na_ho);
        i++; bollywoodSongIds.put( i,  R.xml.kalank_arijit_singh);
        i++; bollywoodSongIds.put( i,  R.xml.kgf_theme_ravi_basrur);
        i++; bollywoodSongIds.put( i,  R.xml.khamoshi_aaj_mai_upar);
        i++; bollywoodSongIds.put( i,  R.xml.khamoshi_baahon_ke_darmiyaan);
        i++; bollywoodSongIds.put( i,  R.xml.kolaveri_d_ravichander);
        i++; bollywoodSongIds.put( i,  R.xml.lag_ja_gale);
        i++; bollywoodSongIds.put( i,  R.xml.main_tera_boyfriend_song_raabta);
        i++; bollywoodSongIds.put( i,  R.xml.meherbani_the_shaukeens);
        i++; bollywoodSongIds.put( i,  R.xml.mella_mella_vaazhkai);
        i++; bollywoodSongIds.put( i,  R.xml.mere_rashke_qamar);
        i++; bollywoodSongIds.put( i,  R.xml.mohabbatein_humko_chura);
        i++; bollywoodSongIds.put( i,  R.xml.muqabla_street_dancer_3d);
        i++; bollywoodSongIds.put( i,  R.xml.muskurane_ki_wajah);
        i++; bollywoodSongIds.put( i,  R.xml.nagin_intro);
        i++; bollywoodSongIds.put( i,  R.xml.oru_adaar_love);
        i++; bollywoodSongIds.put( i,  R.xml.pal_pal_har_pal);
        i++; bollywoodSongIds.put( i,  R.xml.parineeta_piyu_bole);
        i++; bollywoodSongIds.put( i,  R.xml.pehla_nasha);
        i++; bollywoodSongIds.put( i,  R.xml.raabta_agent_vinod);
        i++; bollywoodSongIds.put( i,  R.xml.razia_sultan);
        i++; bollywoodSongIds.put( i,  R.xml.salamat_sarbjit);
        i++; bollywoodSongIds.put( i,  R.xml.samjhawan);
        i++; bollywoodSongIds.put( i,  R.xml.sanam_re_theme);
        i++; bollywoodSongIds.put( i,  R.xml.sare_jahan_se_acha);
        i++; bollywoodSongIds.put( i,  R.xml.sayaun_thunga_phool_ka);
        i++; bollywoodSongIds.put( i,  R.xml.siavash_ghomayshi_bi_to);
        i++; bollywoodSongIds.put( i,  R.xml.slow_motion_bharat);
        i++; bollywoodSongIds.put( i,  R.xml.soch_na_sake_airlift);
        i++; bollywoodSongIds.put( i,  R.xml.sun_saathiya_abcd_two);
        i++; bollywoodSongIds.put( i,  R.xml.swag_se_swagat);
        i++; bollywoodSongIds.put( i,  R.xml.tay_hai_rustom);
        i++; bollywoodSongIds.put( i,  R.xml.tere_liye_veer_zaara);
        i++; bollywoodSongIds.put( i,  R.xml.teri_galliyan_ek_villian);
        i++; bollywoodSongIds.put( i,  R.xml.teri_mitti_kesari);
        i++; bollywoodSongIds.put( i,  R.xml.tum_hi_aana_marjaavaan);
        i++; bollywoodSongIds.put( i,  R.xml.tumhare_siva_kuch_na_tum_bin);
        i++; bollywoodSongIds.put( i,  R.xml.tujhe_dekha_to_ye_jana_ddlj);
        i++; bollywoodSongIds.put( i,  R.xml.tujh_mein_rab_dikhta_hai);
        // The last entry gets key 68, so bollywoodSongIds.size() is 68 and getBollywoodSongNames
        // builds 68 slots.
        i++; bollywoodSongIds.put( i,  R.xml.venmathi);

    }

    /**
     * Fills folkSongIds with keys 1 to 30 in the order listed, using the same pattern: the first
     * put with i as 1, and i++ before every later put.
     */
    public void populateFolkSongs() {

        // Every line after the first must start with i++. Otherwise its put overwrites the
        // previous key and the list comes out one entry short.
        int i = 1;

        folkSongIds.put( i,  R.xml.amazing_grace_newton);
        i++; folkSongIds.put( i,  R.xml.auld_lang_syne);
        i++; folkSongIds.put( i,  R.xml.away_in_a_manger);
        i++; folkSongIds.put( i,  R.xml.banana_boat_song);
        i++; folkSongIds.put( i,  R.xml.bare_necessities);
        i++; folkSongIds.put( i,  R.xml.brahms_lullaby);
        i++; folkSongIds.put( i,  R.xml.brown_girl_in_the_ring);
        i++; folkSongIds.put( i,  R.xml.coldplay_clocks);
        i++; folkSongIds.put( i,  R.xml.dans_la_foret_lointaine);
        i++; folkSongIds.put( i,  R.xml.drunken_sailor);
        i++; folkSongIds.put( i,  R.xml.ed_sheeran_shape_of_you);
        i++; folkSongIds.put( i,  R.xml.elvis_love_me_tender);
        i++; folkSongIds.put( i,  R.xml.fnaf_two_my_grandfathers_clock);
        i++; folkSongIds.put( i,  R.xml.frere_jacques);
        i++; folkSongIds.put( i,  R.xml.happy_birthday);
        i++; folkSongIds.put( i,  R.xml.hes_got_the_whole_world);
        i++; folkSongIds.put( i,  R.xml.jingle_bells);
        i++; folkSongIds.put( i,  R.xml.kalinka);
        i++; folkSongIds.put( i,  R.xml.la_cucaracha);
        i++; folkSongIds.put( i,  R.xml.manu_pilas_bella_ciao);
        i++; folkSongIds.put( i,  R.xml.meet_the_flintstones);
        i++; folkSongIds.put( i,  R.xml.red_river_valley);
        i++; folkSongIds.put( i,  R.xml.scarborough_fair);
        i++; folkSongIds.put( i,  R.xml.scooby_doo_theme);
        i++; folkSongIds.put( i,  R.xml.scotland_the_brave);
        i++; folkSongIds.put( i,  R.xml.silent_night);
        i++; folkSongIds.put( i,  R.xml.tchaikovsky_swan_lake);
        i++; folkSongIds.put( i,  R.xml.the_entertainer);
        i++; folkSongIds.put( i,  R.xml.twinkle_twinkle_little_star);
        // The last entry gets key 30, so getFolkSongNames builds 30 slots.
        i++; folkSongIds.put( i,  R.xml.when_the_saints_go_marching);

    }

    /**
     * Fills classicalSongIds with keys 1 to 69 in the order listed. Several ids here are also held
     * by the folk, theme or pop maps, so those titles appear in more than one genre list.
     */
    public void populateClassicalSongs() {

        // The key starts at 1 for the first put, and each later line increments it first. Dropping
        // an i++ would overwrite the previous entry.
        int i = 1;

        classicalSongIds.put( i,  R.xml.auld_lang_syne);
        i++; classicalSongIds.put( i,  R.xml.bach_air_on_g_string);
        i++; classicalSongIds.put( i,  R.xml.bach_minuet_three);
        i++; classicalSongIds.put( i,  R.xml.bach_toccata_and_fugue_in_d_minor);
        i++; classicalSongIds.put( i,  R.xml.bancroft_halloween_night);
        i++; classicalSongIds.put( i,  R.xml.barber_adagio_for_strings);
        i++; classicalSongIds.put( i,  R.xml.beethoven_fifth_symphony);
        i++; classicalSongIds.put( i,  R.xml.beethoven_fur_elise);
        i++; classicalSongIds.put( i,  R.xml.beethoven_moonlight_sonata);
        i++; classicalSongIds.put( i,  R.xml.beethoven_turkish_march);
        i++; classicalSongIds.put( i,  R.xml.bizet_habanera);
        i++; classicalSongIds.put( i,  R.xml.brahms_lullaby);
        i++; classicalSongIds.put( i,  R.xml.capua_o_sole_mio);
        i++; classicalSongIds.put( i,  R.xml.chopin_nocturne_two_op_nine);
        i++; classicalSongIds.put( i,  R.xml.chopin_prelude_four);
        i++; classicalSongIds.put( i,  R.xml.dans_la_foret_lointaine);
        i++; classicalSongIds.put( i,  R.xml.debussy_clair_de_lune);
        i++; classicalSongIds.put( i,  R.xml.dvorak_largo);
        i++; classicalSongIds.put( i,  R.xml.dvorak_new_word_symphony_fouth);
        i++; classicalSongIds.put( i,  R.xml.el_condor_pasa);
        i++; classicalSongIds.put( i,  R.xml.einaudi_i_giorni);
        i++; classicalSongIds.put( i,  R.xml.einaudi_le_onde);
        i++; classicalSongIds.put( i,  R.xml.einaudi_nuvole_bianche);
        i++; classicalSongIds.put( i,  R.xml.einaudi_una_mattina);
        i++; classicalSongIds.put( i,  R.xml.frank_mills_music_box_dancer);
        i++; classicalSongIds.put( i,  R.xml.fucik_entry_of_the_gladiators);
        i++; classicalSongIds.put( i,  R.xml.glier_russian_sailors_dance);
        i++; classicalSongIds.put( i,  R.xml.giya_kancheli_she_is_here);
        i++; classicalSongIds.put( i,  R.xml.gounod_funeral_march_of_a_marionette);
        i++; classicalSongIds.put( i,  R.xml.greensleaves);
        i++; classicalSongIds.put( i,  R.xml.grieg_morning);
        i++; classicalSongIds.put( i,  R.xml.grieg_mountain_king);
        i++; classicalSongIds.put( i,  R.xml.haunted_castle);
        i++; classicalSongIds.put( i,  R.xml.herb_alpert_spanish_flea);
        i++; classicalSongIds.put( i,  R.xml.in_an_english_country_garden);
        i++; classicalSongIds.put( i,  R.xml.kalinka);
        i++; classicalSongIds.put( i,  R.xml.kettunen_levan_polkka);
        i++; classicalSongIds.put( i,  R.xml.korobeiniki_tetris);
        i++; classicalSongIds.put( i,  R.xml.la_cucaracha);
        i++; classicalSongIds.put( i,  R.xml.la_marseillaise);
        i++; classicalSongIds.put( i,  R.xml.mascagni_intermazzo);
        i++; classicalSongIds.put( i,  R.xml.monk_abide_with_me);
        i++; classicalSongIds.put( i,  R.xml.mozart_eine_kleine_nachtmusik);
        i++; classicalSongIds.put( i,  R.xml.mozart_ronda_alla_turca);
        i++; classicalSongIds.put( i,  R.xml.mozart_symphony_no_forty);
        i++; classicalSongIds.put( i,  R.xml.o_canada);
        i++; classicalSongIds.put( i,  R.xml.pachelbel_canon_in_d);
        i++; classicalSongIds.put( i,  R.xml.profokiev_dance_of_the_knights);
        i++; classicalSongIds.put( i,  R.xml.profokiev_peter_and_the_wolf);
        i++; classicalSongIds.put( i,  R.xml.puccini_nessun_dorma);
        i++; classicalSongIds.put( i,  R.xml.rossini_tarantella_napoletana);
        i++; classicalSongIds.put( i,  R.xml.rossini_william_tell);
        i++; classicalSongIds.put( i,  R.xml.russia_national_anthem);
        i++; classicalSongIds.put( i,  R.xml.sailors_hornpipe);
        i++; classicalSongIds.put( i,  R.xml.schubert_ave_maria);
        i++; classicalSongIds.put( i,  R.xml.senneville_marriage_d_amour);
        i++; classicalSongIds.put( i,  R.xml.strauss_the_blue_danube);
        i++; classicalSongIds.put( i,  R.xml.strauss_voice_of_spring);
        i++; classicalSongIds.put( i,  R.xml.tchaikovsky_march_of_the_toy_soldiers);
        i++; classicalSongIds.put( i,  R.xml.tchaikovsky_swan_lake);
        i++; classicalSongIds.put( i,  R.xml.tchaikovsky_the_nutcracker);
        i++; classicalSongIds.put( i,  R.xml.verdi_la_donna_e_mobile);
        i++; classicalSongIds.put( i,  R.xml.villoldo_el_choclo);
        i++; classicalSongIds.put( i,  R.xml.vivaldi_four_seasons_autumn);
        i++; classicalSongIds.put( i,  R.xml.vivaldi_four_seasons_spring);
        i++; classicalSongIds.put( i,  R.xml.wagner_ride_of_valkyries);
        i++; classicalSongIds.put( i,  R.xml.wagner_the_wedding_march);
        i++; classicalSongIds.put( i,  R.xml.whelan_riverdance);
        // The last entry gets key 69, so getClassicalSongNames builds 69 slots.
        i++; classicalSongIds.put( i,  R.xml.yradier_la_paloma);

    }

    /**
     * Rebuilds favoriteSongIds from the stored flags, keyed by the 1-based position of each title
     * in getAllSongNames(). The keys are therefore not contiguous: if only the third title is flagged,
     * the map holds just key 3. context must already be set before this runs.
     */
    public void loadFavorites() {
        // Clearing first means a title whose flag has gone from 1 to anything else drops out of
        // the rebuilt map. Without it, old entries would linger from an earlier call.
        if(favoriteSongIds != null) {
            favoriteSongIds.clear();
        }
        // The stored flags are matched against the cached master title list. A title's position in
        // this array fixes its favorites key, so this must return the same order that defaultSongs
        // keys give.
        String[] songs = getAllSongNames();
        // This opens the app's default preferences file and needs context to be non-null. The
        // editor is made once and reused for every title in the loop.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // One pass over every master title. With 888 titles, that means 888 preference lookups and
        // 888 commits on each call.
        for(int i=0; i<songs.length; i++) {
            // The flag is stored under the title text, not the song number. Two entries with the
            // same title share one flag, and a resource whose title changes starts again from a
            // fresh flag.
            String key = "favorite_" + songs[i];
            // The first time a title is seen, it is recorded with 0. Later calls then take the
            // else branch and read the stored value.
            if(!sharedPreferences.contains(key)) {
                editor.putInt(key,0);
            }
            else {
                // The flag is read as an int, with a default of 0. SharedPreferences.getInt throws
                // ClassCastException if the key holds a value of another type.
                int value = sharedPreferences.getInt(key,0);
                // Only the exact value 1 marks a favorite. 0, or any other number written by other
                // code, leaves the title out.
                if(value == 1) {
                    // findIdByTitle reads titles from defaultSongs until one matches, so each
                    // favorite can cost up to one parse per master entry. If nothing matches it
                    // returns 1.
                    int id = findIdByTitle(songs[i]);
                    // The key is the 1-based position, using the same numbering as defaultSongs.
                    // For example, if the title at slot 2 is flagged, the map gets key 3, which
                    // getFavoriteSongNames then looks up in defaultSongs.
                    favoriteSongIds.put(i+1, id);
                }
            }
            // commit writes synchronously and runs once per title, even on iterations where
            // nothing was added to the editor. Any new 0 flags are saved before the loop moves on.
            editor.commit();
        }

    }


    /**
     * Fills popSongIds with keys 1 to 11 in the order listed. Several ids here are also held by
     * other maps, such as kgf_theme_ravi_basrur, glier_russian_sailors_dance and
     * sare_jahan_se_acha.
     */
    public void populatePopSongs() {

        // Keys start at 1, and each later line increments i before its put, giving keys 1 to 11
        // with no gaps.
        int i = 1;

        popSongIds.put( i,  R.xml.dj_snake_ft_justin_bieber_let_me_love_you);
        i++; popSongIds.put( i,  R.xml.glier_russian_sailors_dance);
        i++; popSongIds.put( i,  R.xml.james_arthur_impossible);
        i++; popSongIds.put( i,  R.xml.kgf_theme_ravi_basrur);
        i++; popSongIds.put( i,  R.xml.somewhere_in_time_barry);
        i++; popSongIds.put( i,  R.xml.neffex_grateful);
        i++; popSongIds.put( i,  R.xml.naruto_bluebird);
        i++; popSongIds.put( i,  R.xml.pugb_theme_salta);
        i++; popSongIds.put( i,  R.xml.sare_jahan_se_acha);
        i++; popSongIds.put( i,  R.xml.stone_roses_this_is_the_one);
        // The last entry gets key 11, so getPopSongNames builds 11 slots.
        i++; popSongIds.put( i,  R.xml.tokyo_ghoul_unravel);

    }

    /**
     * Fills rockSongIds with keys 1 to 316 in the order listed. It uses the same post-increment
     * pattern as populateSongResources, but with a plain int.
     */
    public void populateRockSongs() {

        // Each index_key++ hands the current value to put and then increments it, so the first
        // entry gets 1. Entries can be added or reordered freely, because the numbering follows
        // their position.
        int index_key = 1;
        rockSongIds.put(index_key++, R.xml.acdc_back_in_black);
        rockSongIds.put(index_key++, R.xml.acdc_hells_bells);
        rockSongIds.put(index_key++, R.xml.acdc_highway_to_hell);
        rockSongIds.put(index_key++, R.xml.adamski_killer);
        rockSongIds.put(index_key++, R.xml.aerosmith_walk_this_way);
        rockSongIds.put(index_key++, R.xml.alice_cooper_schools_out);
        rockSongIds.put(index_key++, R.xml.alice_in_chains_swing_on_this);
        rockSongIds.put(index_key++, R.xml.anthrax_got_the_time);
        rockSongIds.put(index_key++, R.xml.arctic_monkeys_do_i_wanna_know);
        rockSongIds.put(index_key++, R.xml.arctic_monkeys_r_u_mine);
        rockSongIds.put(index_key++, R.xml.arctic_monkeys_when_the_sun_goes_down);
        rockSongIds.put(index_key++, R.xml.avenged_sevenfold_hail_to_the_king);
        rockSongIds.put(index_key++, R.xml.avenged_sevenfold_nightmare);
        rockSongIds.put(index_key++, R.xml.bad_religion_american_jesus);
        rockSongIds.put(index_key++, R.xml.beastie_boys_sabotage);
        rockSongIds.put(index_key++, R.xml.ben_e_king_stand_by_me);
        rockSongIds.put(index_key++, R.xml.bill_withers_aint_no_sunshine);
        rockSongIds.put(index_key++, R.xml.billy_idol_white_wedding);
        rockSongIds.put(index_key++, R.xml.billy_squier_lonely_is_the_night);
        rockSongIds.put(index_key++, R.xml.black_eyed_peas_i_gotta_feeling);
        rockSongIds.put(index_key++, R.xml.black_sabbath_iron_man);
        rockSongIds.put(index_key++, R.xml.black_sabbath_nib);
        rockSongIds.put(index_key++, R.xml.blind_melon_no_rain);
        rockSongIds.put(index_key++, R.xml.blink_one_eight_two_carousel);
        rockSongIds.put(index_key++, R.xml.blue_oyster_cult_dont_feat_the_reaper);
        rockSongIds.put(index_key++, R.xml.blur_girls_and_boys);
        rockSongIds.put(index_key++, R.xml.blur_popscene);
        rockSongIds.put(index_key++, R.xml.blur_song_two);
        rockSongIds.put(index_key++, R.xml.bob_dylan_mr_tambourine_man);
        rockSongIds.put(index_key++, R.xml.bob_marley_stir_it_up);
        rockSongIds.put(index_key++, R.xml.booker_t_jones_green_onions);
        rockSongIds.put(index_key++, R.xml.boomtown_rats_i_dont_like_mondays);
        rockSongIds.put(index_key++, R.xml.bon_jovi_its_my_life);
        rockSongIds.put(index_key++, R.xml.bon_jovi_livin_on_a_prayer);
        rockSongIds.put(index_key++, R.xml.bryan_adams_everything_i_do);
        rockSongIds.put(index_key++, R.xml.canned_heat_going_up_the_country);
        rockSongIds.put(index_key++, R.xml.casting_crowns_who_am_i);
        rockSongIds.put(index_key++, R.xml.charles_mingus_haitian_fight_song);
        rockSongIds.put(index_key++, R.xml.chevelle_face_to_the_floor);
        rockSongIds.put(index_key++, R.xml.chicago_twentyfive);
        rockSongIds.put(index_key++, R.xml.chuck_berry_johnny_b_goode);
        rockSongIds.put(index_key++, R.xml.coldplay_clocks);
        rockSongIds.put(index_key++, R.xml.coldplay_god_put_a_smile_on_your_face);
        rockSongIds.put(index_key++, R.xml.coldplay_paradise);
        rockSongIds.put(index_key++, R.xml.coldplay_trouble);
        rockSongIds.put(index_key++, R.xml.cream_crossroads);
        rockSongIds.put(index_key++, R.xml.cream_sunshine_of_your_love);
        rockSongIds.put(index_key++, R.xml.creedence_clearwater_revival_down_on_the_corner);
        rockSongIds.put(index_key++, R.xml.daisy_chainsaw_love_your_money);
        rockSongIds.put(index_key++, R.xml.david_bowie_star_man);
        rockSongIds.put(index_key++, R.xml.david_bowie_rebel_rebel);
        rockSongIds.put(index_key++, R.xml.david_bowie_ziggy_stardust);
        rockSongIds.put(index_key++, R.xml.deeelight_groove_is_in_the_heart);
        rockSongIds.put(index_key++, R.xml.deep_purple_burn);
        rockSongIds.put(index_key++, R.xml.deep_purple_smoke_on_the_water);
        rockSongIds.put(index_key++, R.xml.def_leppard_pour_some_sugar_on_me);
        rockSongIds.put(index_key++, R.xml.depeche_mode_enjoy_the_silence);
        rockSongIds.put(index_key++, R.xml.depeche_mode_i_just_cant_get_enough);
        rockSongIds.put(index_key++, R.xml.dj_food_dark_lady);
        rockSongIds.put(index_key++, R.xml.dire_straits_money_for_nothing);
        rockSongIds.put(index_key++, R.xml.dire_straits_walk_of_life);
        rockSongIds.put(index_key++, R.xml.disturbed_sound_of_silence);
        rockSongIds.put(index_key++, R.xml.dragon_force_through_the_fire_and_flames);
        rockSongIds.put(index_key++, R.xml.duran_duran_rio);
        rockSongIds.put(index_key++, R.xml.earth_wind_fire_september);
        rockSongIds.put(index_key++, R.xml.eddie_cochran_summertime_blues);
        rockSongIds.put(index_key++, R.xml.elastica_waking_up);
        rockSongIds.put(index_key++, R.xml.elvis_always_on_my_mind);
        rockSongIds.put(index_key++, R.xml.elvis_love_me_tender);
        rockSongIds.put(index_key++, R.xml.emf_unbelievable);
        rockSongIds.put(index_key++, R.xml.eric_clapton_layla);
        rockSongIds.put(index_key++, R.xml.eric_clapton_wonderful_tonight);
        rockSongIds.put(index_key++, R.xml.europe_the_final_countdown);
        rockSongIds.put(index_key++, R.xml.finger_eleven_paralyzer);
        rockSongIds.put(index_key++, R.xml.five_finger_death_punch_wrong_side_of_heaven);
        rockSongIds.put(index_key++, R.xml.fleetwood_mac_the_chain);
        rockSongIds.put(index_key++, R.xml.franz_ferdinand_take_me_out);
        rockSongIds.put(index_key++, R.xml.freddy_king_san_ho_zay);
        rockSongIds.put(index_key++, R.xml.the_fratellis_chelsea_dagger);
        rockSongIds.put(index_key++, R.xml.free_all_right_now);
        rockSongIds.put(index_key++, R.xml.gary_newman_cars);
        rockSongIds.put(index_key++, R.xml.gary_numan_metal);
        rockSongIds.put(index_key++, R.xml.george_ezra_budapest);
        rockSongIds.put(index_key++, R.xml.george_thorogood_bad_to_the_bone);
        rockSongIds.put(index_key++, R.xml.ghost_b_c_cirice);
        rockSongIds.put(index_key++, R.xml.gorillaz_feel_good_inc);
        rockSongIds.put(index_key++, R.xml.green_day_boulevard_of_broken_dreams);
        rockSongIds.put(index_key++, R.xml.green_day_longview_bass);
        rockSongIds.put(index_key++, R.xml.green_day_when_i_come_around);
        rockSongIds.put(index_key++, R.xml.guns_n_roses_november_rain);
        rockSongIds.put(index_key++, R.xml.guns_n_roses_sweet_child_of_mine);
        rockSongIds.put(index_key++, R.xml.guns_n_roses_welcome_to_the_jungle);
        rockSongIds.put(index_key++, R.xml.happy_mondays_loose_fit);
        rockSongIds.put(index_key++, R.xml.herbie_hancock_chameleon);
        rockSongIds.put(index_key++, R.xml.herbie_hancock_rockit);
        rockSongIds.put(index_key++, R.xml.house_of_love_shine_on);
        rockSongIds.put(index_key++, R.xml.imagine_dragons_believer);
        rockSongIds.put(index_key++, R.xml.imagine_dragons_demons);
        rockSongIds.put(index_key++, R.xml.imagine_dragons_radioactive);
        rockSongIds.put(index_key++, R.xml.imagine_dragons_thunder);
        rockSongIds.put(index_key++, R.xml.imagine_dragons_warriors);
        rockSongIds.put(index_key++, R.xml.inspiral_carpets_this_is_how_it_feels);
        rockSongIds.put(index_key++, R.xml.iron_butterfly_in_a_gadda_de_vida);
        rockSongIds.put(index_key++, R.xml.iron_maiden_fear_of_the_dark);
        rockSongIds.put(index_key++, R.xml.iron_maiden_the_trooper);
        rockSongIds.put(index_key++, R.xml.jaco_pastorius_the_chicken);
        rockSongIds.put(index_key++, R.xml.jackson_five_blame_it_on_the_boogie);
        rockSongIds.put(index_key++, R.xml.jackson_five_i_want_you_back);
        rockSongIds.put(index_key++, R.xml.james_brown_i_feel_good);
        rockSongIds.put(index_key++, R.xml.james_come_home);
        rockSongIds.put(index_key++, R.xml.jamiroquai_deeper_underground);
        rockSongIds.put(index_key++, R.xml.jamiroquai_runaway);
        rockSongIds.put(index_key++, R.xml.jet_are_you_gonna_be_my_girl);
        rockSongIds.put(index_key++, R.xml.jethro_tull_aqualung);
        rockSongIds.put(index_key++, R.xml.jimi_hendrix_foxy_lady);
        rockSongIds.put(index_key++, R.xml.jimi_hendrix_fire);
        rockSongIds.put(index_key++, R.xml.jimi_hendrix_hey_joe);
        rockSongIds.put(index_key++, R.xml.jimi_hendrix_manic_depression);
        rockSongIds.put(index_key++, R.xml.jimi_hendrix_purple_haze);
        rockSongIds.put(index_key++, R.xml.joe_cocker_you_can_leave_your_hat_on);
        rockSongIds.put(index_key++, R.xml.joe_satriani_satch_boogie);
        rockSongIds.put(index_key++, R.xml.john_denver_take_me_home_country_roads);
        rockSongIds.put(index_key++, R.xml.john_lennon_imagine);
        rockSongIds.put(index_key++, R.xml.johnny_cash_folsom_prison_blues);
        rockSongIds.put(index_key++, R.xml.joy_division_love_will_tear_us_apart);
        rockSongIds.put(index_key++, R.xml.kansas_carry_on_wayward_son);
        rockSongIds.put(index_key++, R.xml.kasabian_club_foot);
        rockSongIds.put(index_key++, R.xml.kasabian_shoot_the_runner);
        rockSongIds.put(index_key++, R.xml.kings_of_leon_california_waiting);
        rockSongIds.put(index_key++, R.xml.kiss_strutter);
        rockSongIds.put(index_key++, R.xml.korn_here_to_stay);
        rockSongIds.put(index_key++, R.xml.korn_open_up);
        rockSongIds.put(index_key++, R.xml.l_seven_pretend_were_dead_bass);
        rockSongIds.put(index_key++, R.xml.led_zeppelin_black_dog);
        rockSongIds.put(index_key++, R.xml.led_zeppelin_heartbreaker);
        rockSongIds.put(index_key++, R.xml.led_zeppelin_stairway_to_heaven);
        rockSongIds.put(index_key++, R.xml.led_zeppelin_whole_lotta_love);
        rockSongIds.put(index_key++, R.xml.lenny_kravitz_are_you_gonna_go_my_way);
        rockSongIds.put(index_key++, R.xml.linkin_park_new_divide);
        rockSongIds.put(index_key++, R.xml.linkin_park_numb);
        rockSongIds.put(index_key++, R.xml.lit_my_own_worst_enemy);
        rockSongIds.put(index_key++, R.xml.los_lobos_la_bamba);
        rockSongIds.put(index_key++, R.xml.lou_reed_walk_on_the_wild_side);
        rockSongIds.put(index_key++, R.xml.lynyrd_skynyrd_free_bird);
        rockSongIds.put(index_key++, R.xml.lynyrd_skynyrd_sweet_home_alabama);
        rockSongIds.put(index_key++, R.xml.madness_baggy_trousers);
        rockSongIds.put(index_key++, R.xml.madness_one_step_beyond);
        rockSongIds.put(index_key++, R.xml.mamas_and_the_papas_california_dreamin);
        rockSongIds.put(index_key++, R.xml.mancini_baby_elephant_walk);
        rockSongIds.put(index_key++, R.xml.manic_street_preachers_motorcycle_emptiness);
        rockSongIds.put(index_key++, R.xml.maroon_five_maps);
        rockSongIds.put(index_key++, R.xml.maroon_five_this_is_love);
        rockSongIds.put(index_key++, R.xml.marvin_gaye_aint_no_mountain_high_enough);
        rockSongIds.put(index_key++, R.xml.mclean_american_pie);
        rockSongIds.put(index_key++, R.xml.megadeath_peace_sells);
        rockSongIds.put(index_key++, R.xml.metallica_enter_sandman);
        rockSongIds.put(index_key++, R.xml.metallica_for_whom_the_bell_tolls);
        rockSongIds.put(index_key++, R.xml.metallica_orion);
        rockSongIds.put(index_key++, R.xml.michael_jackson_beat_it);
        rockSongIds.put(index_key++, R.xml.michael_jackson_billy_jean);
        rockSongIds.put(index_key++, R.xml.michael_jackson_earth_song);
        rockSongIds.put(index_key++, R.xml.michael_jackson_smooth_criminal);
        rockSongIds.put(index_key++, R.xml.misirlou);
        rockSongIds.put(index_key++, R.xml.motorhead_ace_of_spades);
        rockSongIds.put(index_key++, R.xml.motorhead_king_of_kings);
        rockSongIds.put(index_key++, R.xml.muddy_waters_baby_please_dont_go);
        rockSongIds.put(index_key++, R.xml.mumford_and_sons_the_cave);
        rockSongIds.put(index_key++, R.xml.mungo_jerry_in_the_summertime);
        rockSongIds.put(index_key++, R.xml.muse_hysteria);
        rockSongIds.put(index_key++, R.xml.muse_plug_in_baby);
        rockSongIds.put(index_key++, R.xml.muse_uprising);
        rockSongIds.put(index_key++, R.xml.my_way);
        rockSongIds.put(index_key++, R.xml.nena_ninety_nine_luftballons);
        rockSongIds.put(index_key++, R.xml.new_order_blue_monday);
        rockSongIds.put(index_key++, R.xml.nirvana_come_as_you_are);
        rockSongIds.put(index_key++, R.xml.nirvana_lithium);
        rockSongIds.put(index_key++, R.xml.nirvana_smells_like_teen_spirit_bass);
        rockSongIds.put(index_key++, R.xml.no_doubt_just_a_girl);
        rockSongIds.put(index_key++, R.xml.oasis_whatever);
        rockSongIds.put(index_key++, R.xml.oasis_wonderwall);
        rockSongIds.put(index_key++, R.xml.ocean_colour_scene_riverboat_song);
        rockSongIds.put(index_key++, R.xml.one_republic_counting_stars);
        rockSongIds.put(index_key++, R.xml.otis_redding_the_dock_of_the_bay);
        rockSongIds.put(index_key++, R.xml.ozzy_osbourne_crazy_train);
        rockSongIds.put(index_key++, R.xml.pas_band_jengah);
        rockSongIds.put(index_key++, R.xml.peter_gunn);
        rockSongIds.put(index_key++, R.xml.pink_floyd_money);
        rockSongIds.put(index_key++, R.xml.powerwolf_we_drink_your_blood);
        rockSongIds.put(index_key++, R.xml.pretty_woman);
        rockSongIds.put(index_key++, R.xml.primal_scream_rocks_bass);
        rockSongIds.put(index_key++, R.xml.queen_bohemian_rhapsody);
        rockSongIds.put(index_key++, R.xml.queen_crazy_little_thing_called_love);
        rockSongIds.put(index_key++, R.xml.queen_another_one_bites_the_dust);
        rockSongIds.put(index_key++, R.xml.queen_under_pressure);
        rockSongIds.put(index_key++, R.xml.queen_we_are_the_champions);
        rockSongIds.put(index_key++, R.xml.radiohead_street_spirit);
        rockSongIds.put(index_key++, R.xml.rage_against_the_machine_killing);
        rockSongIds.put(index_key++, R.xml.rage_against_the_machine_take_the_power_back);
        rockSongIds.put(index_key++, R.xml.ray_charles_whatd_i_say);
        rockSongIds.put(index_key++, R.xml.red_hot_chili_peppers_californication);
        rockSongIds.put(index_key++, R.xml.red_hot_chili_peppers_cant_stop);
        rockSongIds.put(index_key++, R.xml.red_hot_chili_peppers_higher_ground);
        rockSongIds.put(index_key++, R.xml.red_hot_chili_peppers_under_the_bridge);
        rockSongIds.put(index_key++, R.xml.rednex_cotton_eye_joe);
        rockSongIds.put(index_key++, R.xml.rem_losing_my_religion);
        rockSongIds.put(index_key++, R.xml.reservoir_dogs_theme);
        rockSongIds.put(index_key++, R.xml.rodrigo_y_gabriela_diablo_rojo);
        rockSongIds.put(index_key++, R.xml.rodrigo_y_gabriela_tamacun);
        rockSongIds.put(index_key++, R.xml.roy_head_treat_her_right);
        rockSongIds.put(index_key++, R.xml.rush_spirit_of_radio);
        rockSongIds.put(index_key++, R.xml.rush_yyz);
        rockSongIds.put(index_key++, R.xml.santana_smooth);
        rockSongIds.put(index_key++, R.xml.scarborough_fair);
        rockSongIds.put(index_key++, R.xml.skillet_monster);
        rockSongIds.put(index_key++, R.xml.skrillex_scary_monsters_and_nice_sprites);
        rockSongIds.put(index_key++, R.xml.skyrim_soule);
        rockSongIds.put(index_key++, R.xml.simon_and_garfunkel_bridge_over_troubled_water);
        rockSongIds.put(index_key++, R.xml.slade_merry_xmas);
        rockSongIds.put(index_key++, R.xml.slayer_raining_blood);
        rockSongIds.put(index_key++, R.xml.soad_lonely_day);
        rockSongIds.put(index_key++, R.xml.status_quo_pictures_of_matchstick_men);
        rockSongIds.put(index_key++, R.xml.status_quo_rockin_all_over_the_world);
        rockSongIds.put(index_key++, R.xml.stevie_ray_vaughan_pride_and_joy);
        rockSongIds.put(index_key++, R.xml.stevie_wonder_i_wish);
        rockSongIds.put(index_key++, R.xml.stevie_wonder_sir_duke);
        rockSongIds.put(index_key++, R.xml.stevie_wonder_superstition);
        rockSongIds.put(index_key++, R.xml.sting_demolition_man);
        rockSongIds.put(index_key++, R.xml.stone_roses_fools_gold);
        rockSongIds.put(index_key++, R.xml.stone_roses_i_am_the_resurrection);
        rockSongIds.put(index_key++, R.xml.stone_roses_i_wanna_be_adored);
        rockSongIds.put(index_key++, R.xml.stone_roses_she_bangs_the_drums);
        rockSongIds.put(index_key++, R.xml.stone_roses_this_is_the_one);
        rockSongIds.put(index_key++, R.xml.stone_roses_waterfall);
        rockSongIds.put(index_key++, R.xml.suicidal_tendencies_i_saw_your_mamma);
        rockSongIds.put(index_key++, R.xml.surfaris_wipe_out);
        rockSongIds.put(index_key++, R.xml.survivor_eye_of_the_tiger);
        rockSongIds.put(index_key++, R.xml.suzi_quatro_can_the_can);
        rockSongIds.put(index_key++, R.xml.tainted_love);
        rockSongIds.put(index_key++, R.xml.the_allman_brothers_jessica);
        rockSongIds.put(index_key++, R.xml.the_allman_brothers_one_way_out);
        rockSongIds.put(index_key++, R.xml.the_allman_brothers_whipping_post);
        rockSongIds.put(index_key++, R.xml.the_animals_the_house_of_the_rising_sun);
        rockSongIds.put(index_key++, R.xml.the_animals_we_gotta_get_out_of_this_place);
        rockSongIds.put(index_key++, R.xml.the_beach_boys_good_vibrations);
        rockSongIds.put(index_key++, R.xml.the_beach_boys_kokomo);
        rockSongIds.put(index_key++, R.xml.the_beatles_birthday);
        rockSongIds.put(index_key++, R.xml.the_beatles_come_together);
        rockSongIds.put(index_key++, R.xml.the_beatles_day_tripper);
        rockSongIds.put(index_key++, R.xml.the_beatles_here_comes_the_sun);
        rockSongIds.put(index_key++, R.xml.the_beatles_hey_bulldog);
        rockSongIds.put(index_key++, R.xml.the_beatles_taxman);
        rockSongIds.put(index_key++, R.xml.the_beatles_when_im_sixty_four);
        rockSongIds.put(index_key++, R.xml.the_beatles_yesterday);
        rockSongIds.put(index_key++, R.xml.the_black_keys_gold_on_the_ceiling);
        rockSongIds.put(index_key++, R.xml.the_breeders_cannonball);
        rockSongIds.put(index_key++, R.xml.the_clash_london_calling);
        rockSongIds.put(index_key++, R.xml.the_clash_should_i_stay);
        rockSongIds.put(index_key++, R.xml.the_comittments_treat_her_right);
        rockSongIds.put(index_key++, R.xml.the_cure_a_forest);
        rockSongIds.put(index_key++, R.xml.the_cure_boys_dont_cry);
        rockSongIds.put(index_key++, R.xml.the_cure_fascination_street);
        rockSongIds.put(index_key++, R.xml.the_doors_break_on_through);
        rockSongIds.put(index_key++, R.xml.the_doors_hello_i_love_you);
        rockSongIds.put(index_key++, R.xml.the_doors_roadhouse_blues);
        rockSongIds.put(index_key++, R.xml.the_eagles_hotel_california);
        rockSongIds.put(index_key++, R.xml.the_eagles_life_in_the_fast_lane);
        rockSongIds.put(index_key++, R.xml.the_enemy_aggro);
        rockSongIds.put(index_key++, R.xml.the_five_six_woo_hoo);
        rockSongIds.put(index_key++, R.xml.the_killers_mr_brightside);
        rockSongIds.put(index_key++, R.xml.the_kinks_waterloo_sunset);
        rockSongIds.put(index_key++, R.xml.the_kinks_sunday_afternoon);
        rockSongIds.put(index_key++, R.xml.the_kinks_you_really_got_me);
        rockSongIds.put(index_key++, R.xml.the_knack_my_sharona);
        rockSongIds.put(index_key++, R.xml.the_las_there_she_goes);
        rockSongIds.put(index_key++, R.xml.the_libertines_dont_look_back_into_the_sun);
        rockSongIds.put(index_key++, R.xml.the_mock_turtles_can_you_dig_it);
        rockSongIds.put(index_key++, R.xml.the_new_seekers_id_like_to_teach_the_world_to_sing);
        rockSongIds.put(index_key++, R.xml.the_pixies_gigantic);
        rockSongIds.put(index_key++, R.xml.the_pogues_dirty_old_town);
        rockSongIds.put(index_key++, R.xml.the_police_every_breath_you_take);
        rockSongIds.put(index_key++, R.xml.the_police_message_in_a_bottle);
        rockSongIds.put(index_key++, R.xml.the_rembrandts_friends_theme);
        rockSongIds.put(index_key++, R.xml.the_script_hall_of_fame);
        rockSongIds.put(index_key++, R.xml.the_shadows_apache);
        rockSongIds.put(index_key++, R.xml.the_smiths_this_charming_man);
        rockSongIds.put(index_key++, R.xml.the_smiths_what_difference_does_it_make);
        rockSongIds.put(index_key++, R.xml.the_steve_miller_band_the_joker);
        rockSongIds.put(index_key++, R.xml.the_strokes_reptilia);
        rockSongIds.put(index_key++, R.xml.the_verve_bittersweet_symphony);
        rockSongIds.put(index_key++, R.xml.the_white_stripes_blue_orchid);
        rockSongIds.put(index_key++, R.xml.the_white_stripes_the_hardest_button);
        rockSongIds.put(index_key++, R.xml.the_white_stripes_seven_nation_army);
        rockSongIds.put(index_key++, R.xml.the_who_happy_jack);
        rockSongIds.put(index_key++, R.xml.the_who_i_cant_explain);
        rockSongIds.put(index_key++, R.xml.the_who_my_generation);
        rockSongIds.put(index_key++, R.xml.the_wombats_moving_to_new_york);
        rockSongIds.put(index_key++, R.xml.three_days_grace_animal_i_have_become_bass);
        rockSongIds.put(index_key++, R.xml.tool_schism);
        rockSongIds.put(index_key++, R.xml.u_two_new_years_day);
        rockSongIds.put(index_key++, R.xml.u2_vertigo);
        rockSongIds.put(index_key++, R.xml.ufo_rock_bottom);
        rockSongIds.put(index_key++, R.xml.ugly_kid_joe_everything_about_you);
        rockSongIds.put(index_key++, R.xml.vampire_weekend_a_punk);
        rockSongIds.put(index_key++, R.xml.van_halen_aint_talkin_bout_love);
        rockSongIds.put(index_key++, R.xml.van_morrison_brown_eyed_girl);
        rockSongIds.put(index_key++, R.xml.violent_femmes_blister_in_the_sun);
        rockSongIds.put(index_key++, R.xml.war_low_rider);
        rockSongIds.put(index_key++, R.xml.watermelon_man);
        rockSongIds.put(index_key++, R.xml.weezer_no_one_else);
        rockSongIds.put(index_key++, R.xml.weezer_only_in_dreams);
        rockSongIds.put(index_key++, R.xml.whiskey_in_the_jar);
        rockSongIds.put(index_key++, R.xml.wilson_pickett_in_the_midnight_hour);
        rockSongIds.put(index_key++, R.xml.yes_owner_of_a_lonely_heart);
        rockSongIds.put(index_key++, R.xml.yes_roundabout);
        rockSongIds.put(index_key++, R.xml.zz_top_la_grange);
        // The last entry gets key 316, so rockSongIds.size() is 316. index_key ends at 317 and is
        // not used again.
        rockSongIds.put(index_key++, R.xml.zz_top_sharp_dressed_man);
    }

    // Song numbers start at 1 and follow the order of the entries below.
    public void populateThemeSongs() {
        // Unlike the rock list, the increment sits on its own line after each put. A new entry
        // needs both its put and the i++ that follows, or the next put overwrites it.
        int i = 1;
        // The first theme gets key 1, because i is only incremented after this put.
        themeSongIds.put(i, R.xml.a_team);
        i++;
        themeSongIds.put(i, R.xml.addams_family_theme);
        i++;
        themeSongIds.put(i, R.xml.airtel_theme_song);
        i++;
        themeSongIds.put(i, R.xml.amelie_theme_tiersen);
        i++;
        themeSongIds.put(i, R.xml.american_beauty_newman);
        i++;
        themeSongIds.put(i, R.xml.anohana_secret_base);
        i++;
        themeSongIds.put(i, R.xml.armageddon_theme);
        i++;
        themeSongIds.put(i, R.xml.attack_on_titan_crimson_bow_and_arrow);
        i++;
        themeSongIds.put(i, R.xml.attack_on_titan_shinzou_wo_sasageyo);
        i++;
        themeSongIds.put(i, R.xml.austin_powers_theme);
        i++;
        themeSongIds.put(i, R.xml.axel_f);
        i++;
        themeSongIds.put(i, R.xml.back_to_the_future_theme);
        i++;
        themeSongIds.put(i, R.xml.bare_necessities);
        i++;
        themeSongIds.put(i, R.xml.barney_miller_theme);
        i++;
        themeSongIds.put(i, R.xml.batman_classic_theme);
        i++;
        themeSongIds.put(i, R.xml.bendy_and_the_ink_machine);
        i++;
        themeSongIds.put(i, R.xml.benny_hill_theme_randolph);
        i++;
        themeSongIds.put(i, R.xml.big_bang_theory_theme);
        i++;
        themeSongIds.put(i, R.xml.braveheart_horner);
        i++;
        themeSongIds.put(i, R.xml.bride_on_the_river_kwai_ricketts);
        i++;
        themeSongIds.put(i, R.xml.bryan_adams_everything_i_do);
        i++;
        themeSongIds.put(i, R.xml.call_of_duty_black_ops_zombie_theme);
        i++;
        themeSongIds.put(i, R.xml.casualty_freeman);
        i++;
        themeSongIds.put(i, R.xml.chariots_of_fire_vangelis);
        i++;
        themeSongIds.put(i, R.xml.cheers_theme_portnoy);
        i++;
        themeSongIds.put(i, R.xml.clubbed_to_death_matrix_theme);
        i++;
        themeSongIds.put(i, R.xml.coffin_dance_song_astronomia);
        i++;
        themeSongIds.put(i, R.xml.crocketts_theme_jan_hammer);
        i++;
        themeSongIds.put(i, R.xml.dan_dan_dragonball_theme);
        i++;
        themeSongIds.put(i, R.xml.doctor_who_theme_grainer);
        i++;
        themeSongIds.put(i, R.xml.doki_doki_literature_club_your_reality);
        i++;
        themeSongIds.put(i, R.xml.elfen_lied_lilium);
        i++;
        themeSongIds.put(i, R.xml.fallout_four_theme_zur);
        i++;
        themeSongIds.put(i, R.xml.fnaf_sister_location);
        i++;
        themeSongIds.put(i, R.xml.fnaf_two_its_been_so_long);
        i++;
        themeSongIds.put(i, R.xml.fnaf_two_my_grandfathers_clock);
        i++;
        themeSongIds.put(i, R.xml.fnaf_three_dont_go);
        i++;
        themeSongIds.put(i, R.xml.fnaf_four_break_my_mind);
        i++;
        themeSongIds.put(i, R.xml.forrest_gump_silvestri);
        i++;
        themeSongIds.put(i, R.xml.fortnite_theme);
        i++;
        themeSongIds.put(i, R.xml.frank_sinatra_new_york_new_york);
        i++;
        themeSongIds.put(i, R.xml.frozen_let_it_go);
        i++;
        themeSongIds.put(i, R.xml.game_of_thrones_theme_djawadi);
        i++;
        themeSongIds.put(i, R.xml.ghostbusters_ray_parker);
        i++;
        themeSongIds.put(i, R.xml.gladiator_theme_zimmer);
        i++;
        themeSongIds.put(i, R.xml.gravity_falls_theme_breeck);
        i++;
        themeSongIds.put(i, R.xml.grease_summer_nights);
        i++;
        themeSongIds.put(i, R.xml.grease_youre_the_one_that_i_want);
        i++;
        themeSongIds.put(i, R.xml.harry_potter_theme);
        i++;
        themeSongIds.put(i, R.xml.heart_and_soul);
        i++;
        themeSongIds.put(i, R.xml.hulk_theme_lonely_man);
        i++;
        themeSongIds.put(i, R.xml.i_am_the_doctor_murray_gold);
        i++;
        themeSongIds.put(i, R.xml.inside_out_theme_giacchino);
        i++;
        themeSongIds.put(i, R.xml.inspector_gadget_theme);
        i++;
        themeSongIds.put(i, R.xml.james_bond_theme);
        i++;
        themeSongIds.put(i, R.xml.jaws_theme_williams);
        i++;
        themeSongIds.put(i, R.xml.john_cena_wwe_theme);
        i++;
        themeSongIds.put(i, R.xml.jojos_bizarre_adventure_giornos_theme);
        i++;
        themeSongIds.put(i, R.xml.jurassic_park_theme_williams);
        i++;
        themeSongIds.put(i, R.xml.kingdom_hearts_theme_hikari);
        i++;
        themeSongIds.put(i, R.xml.knight_rider_theme);
        i++;
        themeSongIds.put(i, R.xml.korobeiniki_tetris);
        i++;
        themeSongIds.put(i, R.xml.la_la_land_another_day_of_sun);
        i++;
        themeSongIds.put(i, R.xml.la_la_land_hurvitz);
        i++;
        themeSongIds.put(i, R.xml.last_of_the_mohicans_cooper);
        i++;
        themeSongIds.put(i, R.xml.lawrence_of_arabia_jarre);
        i++;
        themeSongIds.put(i, R.xml.legend_of_zelda_links_awakening);
        i++;
        themeSongIds.put(i, R.xml.legend_of_zelda_zeldas_lullaby);
        i++;
        themeSongIds.put(i, R.xml.les_miserables);
        i++;
        themeSongIds.put(i, R.xml.looney_tunes_theme);
        i++;
        themeSongIds.put(i, R.xml.lord_of_the_rings_shore);
        i++;
        themeSongIds.put(i, R.xml.los_lobos_la_bamba);
        i++;
        themeSongIds.put(i, R.xml.mancini_baby_elephant_walk);
        i++;
        themeSongIds.put(i, R.xml.mancini_moon_river);
        i++;
        themeSongIds.put(i, R.xml.mancini_pink_panther);
        i++;
        themeSongIds.put(i, R.xml.mascagni_intermazzo);
        i++;
        themeSongIds.put(i, R.xml.mash_suicide_is_painless);
        i++;
        themeSongIds.put(i, R.xml.match_of_the_day);
        i++;
        themeSongIds.put(i, R.xml.meet_the_flintstones);
        i++;
        themeSongIds.put(i, R.xml.mickey_mouse_clubhouse_theme);
        i++;
        themeSongIds.put(i, R.xml.minecraft_theme);
        i++;
        themeSongIds.put(i, R.xml.miraculous_ladybird_opening_theme);
        i++;
        themeSongIds.put(i, R.xml.mission_impossible);
        i++;
        themeSongIds.put(i, R.xml.mortal_kombat_theme);
        i++;
        themeSongIds.put(i, R.xml.narcos_theme_tuyo);
        i++;
        themeSongIds.put(i, R.xml.naruto_bluebird);
        i++;
        themeSongIds.put(i, R.xml.naruto_loneliness);
        i++;
        themeSongIds.put(i, R.xml.naruto_masuda_sadness_and_sorrow);
        i++;
        themeSongIds.put(i, R.xml.ncis_theme);
        i++;
        themeSongIds.put(i, R.xml.nyman_the_heart_asks_pleasure_first);
        i++;
        themeSongIds.put(i, R.xml.on_her_majestys_secret_service);
        i++;
        themeSongIds.put(i, R.xml.once_upon_a_time_isham);
        i++;
        themeSongIds.put(i, R.xml.pac_man_theme);
        i++;
        themeSongIds.put(i, R.xml.parasyte_next_to_you);
        i++;
        themeSongIds.put(i, R.xml.pegasus_fantasy_saint_seiya);
        i++;
        themeSongIds.put(i, R.xml.peppa_pig_theme);
        i++;
        themeSongIds.put(i, R.xml.peter_gunn);
        i++;
        themeSongIds.put(i, R.xml.pirates_of_the_caribbean);
        i++;
        themeSongIds.put(i, R.xml.pretty_woman);
        i++;
        themeSongIds.put(i, R.xml.pugb_theme_salta);
        i++;
        themeSongIds.put(i, R.xml.raiders_of_the_lost_ark);
        i++;
        themeSongIds.put(i, R.xml.rains_of_castamere_djawadi);
        i++;
        themeSongIds.put(i, R.xml.red_dead_redemption_already_dead);
        i++;
        themeSongIds.put(i, R.xml.red_dead_redemption_two_thats_the_way_it_is);
        i++;
        themeSongIds.put(i, R.xml.requiem_for_a_dream_mansell);
        i++;
        themeSongIds.put(i, R.xml.reservoir_dogs_theme);
        i++;
        themeSongIds.put(i, R.xml.rick_and_morty_theme_song);
        i++;
        themeSongIds.put(i, R.xml.rocky_theme);
        i++;
        themeSongIds.put(i, R.xml.scooby_doo_theme);
        i++;
        themeSongIds.put(i, R.xml.seinfeld_theme);
        i++;
        themeSongIds.put(i, R.xml.sesame_street);
        i++;
        themeSongIds.put(i, R.xml.sherlock_arnold);
        i++;
        themeSongIds.put(i, R.xml.somewhere_in_time_barry);
        i++;
        themeSongIds.put(i, R.xml.somewhere_over_the_rainbow);
        i++;
        themeSongIds.put(i, R.xml.song_of_storms);
        i++;
        themeSongIds.put(i, R.xml.sonic_the_hedgehog_green_hill_theme);
        i++;
        themeSongIds.put(i, R.xml.star_trek_theme);
        i++;
        themeSongIds.put(i, R.xml.star_wars);
        i++;
        themeSongIds.put(i, R.xml.star_wars_theme);
        i++;
        themeSongIds.put(i, R.xml.superman_theme);
        i++;
        themeSongIds.put(i, R.xml.survivor_eye_of_the_tiger);
        i++;
        themeSongIds.put(i, R.xml.terminator_theme);
        i++;
        themeSongIds.put(i, R.xml.the_avengers_end_game_theme);
        i++;
        themeSongIds.put(i, R.xml.the_avengers_theme_silvestri);
        i++;
        themeSongIds.put(i, R.xml.the_departed_theme_howard_shore);
        i++;
        themeSongIds.put(i, R.xml.the_fog_theme);
        i++;
        themeSongIds.put(i, R.xml.the_godfather);
        i++;
        themeSongIds.put(i, R.xml.the_league_of_nations_wwe_theme);
        i++;
        themeSongIds.put(i, R.xml.the_lion_king_theme_circle_of_life);
        i++;
        themeSongIds.put(i, R.xml.the_lonely_man_theme_harnell);
        i++;
        themeSongIds.put(i, R.xml.the_rembrandts_friends_theme);
        i++;
        themeSongIds.put(i, R.xml.the_simpsons);
        i++;
        themeSongIds.put(i, R.xml.the_third_man_theme_karas);
        i++;
        themeSongIds.put(i, R.xml.the_walking_dead_bear_mccreary);
        i++;
        themeSongIds.put(i, R.xml.theme_of_laura_silent_hill_two);
        i++;
        themeSongIds.put(i, R.xml.titanic_my_heart_will_go_on);
        i++;
        themeSongIds.put(i, R.xml.tokyo_ghoul_unravel);
        i++;
        themeSongIds.put(i, R.xml.top_gun_theme);
        i++;
        themeSongIds.put(i, R.xml.toy_story_newman);
        i++;
        themeSongIds.put(i, R.xml.truman_sleeps_philip_glass);
        i++;
        themeSongIds.put(i, R.xml.undertaker_wwe_theme);
        i++;
        themeSongIds.put(i, R.xml.wallace_and_grommit_julian_nott);
        i++;
        themeSongIds.put(i, R.xml.westworld_theme_djawadi);
        i++;
        themeSongIds.put(i, R.xml.wonder_woman_theme);
        i++;
        themeSongIds.put(i, R.xml.worlds_apart_wwe_theme);
        i++;
        // The last entry gets key 146, so getThemeSongNames builds 146 slots. There is no i++
        // after this put, so i ends at 146.
        themeSongIds.put(i, R.xml.zorro_theme);
    }

    // Looks the title up among the default songs; falls back to song 1.
    public int findIdByTitle(String title) {
        // This walks the master map in HashMap order, which is not defined. If two entries share a
        // title, which key comes back is not fixed by this code.
        for (Map.Entry<Integer, Integer> entry : SongResourceIndex.defaultSongs.entrySet()) {
            int id = entry.getKey();
            int resId = entry.getValue();

            // Each step parses one XML resource, so a title near the end of the iteration order
            // costs up to 888 parses before a match is found.
            final String read_name = readTitle(resId);

            // A null title never matches, so it falls through to the default result. The
            // comparison is exact and case-sensitive.
            if (title != null && title.equals(read_name)) return id;
        }
        // The fallback 1 cannot be told apart from a real match at key 1, so callers cannot use
        // the result to check whether a title exists.
        return 1;
    }


    /**
     * Returns the static map object itself, not a copy. A caller sees later changes, and any put
     * or remove it makes changes the catalogue every other caller reads. Index 1 gives
     * defaultSongs here, while getNameList(1) gives the favorites titles.
     */
    public Map<Integer, Integer> getSongMap(int songResId) {
        switch (songResId) {
            // Index 0 gives the master map, the same one that backs getNameList(0), so position p
            // in that title array is key p + 1 here.
            case 0: {
                return SongResourceIndex.defaultSongs;
            }
            // Index 1 also gives the master map, not favoriteSongIds.
            case 1: {
                return SongResourceIndex.defaultSongs;
            }
            case 2: {
                // The rock map, with keys 1 to 316. The title at slot p of getNameList(2) belongs
                // to key p + 1 here.
                return rockSongIds;
            }
            case 3: {
                // The bollywood map, with keys 1 to 68, lining up with getNameList(3) at offset
                // one.
                return bollywoodSongIds;
            }
            case 4: {
                // Index 4 is the map filled by populateThemeSongs, and it stays empty until that has
                // run.
                return themeSongIds;
            }
            case 5: {
                // The classical map, with keys 1 to 69, lining up with getNameList(5) at offset
                // one.
                return classicalSongIds;
            }
            case 6: {
                // The pop map, with keys 1 to 11, lining up with getNameList(6) at offset one.
                return popSongIds;
            }
            case 7: {
                // The folk map, with keys 1 to 30, lining up with getNameList(7) at offset one.
                return folkSongIds;
            }
            default: {
                // Any index outside 0 to 7, negative ones included, falls back to the master map
                // rather than throwing.
                return SongResourceIndex.defaultSongs;
            }
        }

    }

    /**
     * Index 0 and any index outside 0 to 7 both give getAllSongNames().
     */
    public String[] getNameList(int idx) {
        // Index 0 gives the master titles, 1 favorites, 2 rock, 3 bollywood, 4 themes, 5
        // classical, 6 pop and 7 folk. Every branch except 1 returns a cached array that all
        // callers share.
        switch (idx) {
            case 0: {
                return getAllSongNames();
            }
            case 1: {
                // Each call rebuilds the favorites from preferences, commits once per master
                // title, and returns a new sorted array. With nothing flagged, it returns the
                // shared master array in song-number order instead.
                return getFavoriteSongNames();
            }
            case 2: {
                // The cached rock array, built during construction, so this returns without
                // parsing.
                return getRockSongNames();
            }
            case 3: {
                return getBollywoodSongNames();
            }
            case 4: {
                // The theme titles in listing order, cached after their first build.
                return getThemeSongNames();
            }
            case 5: {
                return getClassicalSongNames();
            }
            case 6: {
                return getPopSongNames();
            }
            case 7: {
                // The folk titles, cached after their first build like the other genre lists.
                return getFolkSongNames();
            }
            default: {
                return getAllSongNames();
            }
        }
    }

    // Returns the "title" attribute of the first <tune> element, or "" if there is none.
    public String readTitle(int id) {
        List<String> info = new ArrayList<String>();
        // getXml runs before the try block. An id that is not an XML resource throws
        // Resources.NotFoundException out of this method, instead of giving the "" fallback.
        final XmlResourceParser xml = context.getResources().getXml(id);
        try {
            // The first next() moves the parser off START_DOCUMENT, so the loop starts on the
            // first real event.
            xml.next();

            // This loops until the end of the document, advancing one event per pass. END_TAG and
            // TEXT events are passed over without doing anything.
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    final String name = xml.getName();
                    // The match is on the exact, case-sensitive element name. A tune element
                    // nested anywhere in the document counts, as long as it is the first one the
                    // parser reaches.
                    if ("tune".equals(name)) {
                        // Returns as soon as the first tune element is found, so the rest of the
                        // resource is not read. With a null namespace, this looks up the plain
                        // title attribute and gives null if it is absent.
                        return xml.getAttributeValue(null, "title");
                    }
                } else if (xml.getEventType() == XmlResourceParser.END_TAG) {

                } else if (xml.getEventType() == XmlResourceParser.TEXT) {

                }
                // Moves to the next event. Any parse or I/O error thrown here lands in the catch
                // block below, which drops it.
                xml.next();
            }
        } catch (Exception e) {

        }
        // Reached when the document ends with no tune element, or when parsing failed. Callers
        // cannot tell those two cases apart by the result.
        return "";
    }

    // Reads the tune title and its notes; on a parse error returns what was read so far.
    public Tune parseSong(int id){
        // Notes are collected in the order they appear in the document, so the Tune plays them in
        // file order.
        List<Note> info = new ArrayList<Note>();
        // As in readTitle, this lookup sits outside the try block. A bad resource id throws
        // Resources.NotFoundException out of this method instead of giving a partial Tune.
        final XmlResourceParser xml = context.getResources().getXml(id);
        // Stays null if the document has no tune element. The Tune is then built with a null
        // title.
        String title = null;
        try {
            // Moves off START_DOCUMENT before the loop starts, the same as in readTitle.
            xml.next();

            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    final String name = xml.getName();
                    if ("tune".equals(name)) {
                        // If the document holds more than one tune element, each one overwrites
                        // this, and the last title read is the one used.
                        title = xml.getAttributeValue(null, "title");
                    } else if ("note".equals(name)) {
                        // A missing name or duration attribute comes back as null and is passed to
                        // the Note as is. Nothing here checks or converts either value.
                        final String noteName = xml.getAttributeValue(null, "name");
                        final String noteDuration = xml.getAttributeValue(null, "duration");
                        // Each note element adds one Note, whether it sits inside a tune element
                        // or not, because the parser does not track nesting.
                        info.add(new Note(noteName, noteDuration));
                    }
                } else if (xml.getEventType() == XmlResourceParser.END_TAG) {

                } else if (xml.getEventType() == XmlResourceParser.TEXT) {

                }
                // Moves to the next event. A parse failure jumps to the catch block, which keeps
                // the notes already read.
                xml.next();
            }
        } catch (Exception e) {

        }
        // Always builds a Tune, even with zero notes and a null title. For example, an empty
        // resource gives a Tune with a null title and an empty note list.
        return new Tune(title, info);
    }
}
