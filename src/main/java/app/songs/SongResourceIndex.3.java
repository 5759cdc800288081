package app.songs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prinovik.realpianokeyboard.R;
import java.util.HashMap;
import java.util.Map;

// Fills the song lookup maps (position -> XML resource id) and loads the favorite-song state.
public class SongResourceIndex {

    /**
     * These maps are static, so every instance shares and refills the same contents. put
     * overwrites existing keys, which means calling a populate method again gives the same result.
     * Shortening a list would leave the old higher keys in place.
     */
    private static Map<Integer, Integer> defaultSongs = new HashMap<Integer, Integer>();
    private static Map<Integer, Integer> actionKeys = new HashMap<Integer, Integer>();
    private static Map<Integer, Integer> folkSongIds = new HashMap<Integer, Integer>();
    private static Map<Integer, Integer> classicalSongIds = new HashMap<Integer, Integer>();
    private static Map<Integer, Integer> favoriteSongIds = new HashMap<Integer, Integer>();
    private static Map<Integer, Integer> attributeKeys = new HashMap<Integer, Integer>();
    private Context context;

    private static String[] conversions;
    private static String[] tuneNamesThree;
    private static String[] actions;
    private static String[] events;
    private static String[] attributes;

    /**
     * Keys are 1-based list positions, and they stay contiguous only while each line keeps the i++
     * prefix. Inserting or removing a line renumbers every song after it.
     */
    public void populateBollywoodSongs() {

        // The count starts at 1 and the first put has no i++, so position 1 is the first resource
        // listed.
        int i = 1;

        // The list order is the position order. For example, chura_liya is the sixth put, so it
        // lands at key 6.
        actionKeys.put(  i,  R.xml.aashique_tum_hi_ho);
        i++; actionKeys.put( i,  R.xml.main_tera_boyfriend_song);
        i++; actionKeys.put( i,  R.xml.love_aaj_kal);
        i++; actionKeys.put( i,  R.xml.yeh_dil_hai_muskil);
        i++; actionKeys.put( i,  R.xml.kisi_ki_muskurahaton_pe_ho);
        i++; actionKeys.put( i,  R.xml.chura_liya);
        i++; actionKeys.put( i,  R.xml.dheere_dheere_se_meri_zindgi);
        i++; actionKeys.put( i,  R.xml.aashique_two_sun_raha_hai_tu);
        i++; actionKeys.put( i,  R.xml.ae_dil_ahi_mushkil);
        i++; actionKeys.put( i,  R.xml.amar_shonar_bangla);
        i++; actionKeys.put( i,  R.xml.ban_ja_tu_meri_rani);
        i++; actionKeys.put( i,  R.xml.chori_chori_chupke_chupke);
        i++; actionKeys.put( i,  R.xml.coklat_kebyar_kebyar);
        i++; actionKeys.put( i,  R.xml.dalida_amor_amor);
        i++; actionKeys.put( i,  R.xml.dekhte_dekhte_song);
        i++; actionKeys.put( i,  R.xml.desplat_new_moon);
        i++; actionKeys.put( i,  R.xml.devdas_silsila_ye_chaahat_ka);
        i++; actionKeys.put( i,  R.xml.dhadak_theme);
        i++; actionKeys.put( i,  R.xml.emptiness_tune_mere_jaana);
        i++; actionKeys.put( i,  R.xml.gerua_diwale);
        i++; actionKeys.put( i,  R.xml.hamdard_ek_villain);
        i++; actionKeys.put( i,  R.xml.hawayein_jab_harry_met_sejal);
        i++; actionKeys.put( i,  R.xml.is_dard_e_dil_kil_sifarish_baarish_yaariyan);
        i++; actionKeys.put( i,  R.xml.janam_janam_dilwale);
        i++; actionKeys.put( i,  R.xml.jan_gana_man);
        i++; actionKeys.put( i,  R.xml.janbaaz_tera_saath_hai_kitna_pyara);
        i++; actionKeys.put( i,  R.xml.jeena_jeena_badlapur);
        i++; actionKeys.put( i,  R.xml.kabhi_jo_badal_barse_jackpot);
        i++; actionKeys.put( i,  R.xml.kal_ho_na_ho);
        i++; actionKeys.put( i,  R.xml.kalank_arijit_singh);
        i++; actionKeys.put( i,  R.xml.kgf_theme_ravi_basrur);
        i++; actionKeys.put( i,  R.xml.khamoshi_aaj_mai_upar);
        i++; actionKeys.put( i,  R.xml.khamoshi_baahon_ke_darmiyaan);
        i++; actionKeys.put( i,  R.xml.kolaveri_d_ravichander);
        i++; actionKeys.put( i,  R.xml.lag_ja_gale);
        i++; actionKeys.put( i,  R.xml.main_tera_boyfriend_song_raabta);
        i++; actionKeys.put( i,  R.xml.meherbani_the_shaukeens);
        i++; actionKeys.put( i,  R.xml.mella_mella_vaazhkai);
        i++; actionKeys.put( i,  R.xml.mere_rashke_qamar);
        i++; actionKeys.put( i,  R.xml.mohabbatein_humko_chura);
        i++; actionKeys.put( i,  R.xml.muqabla_street_dancer_3d);
        i++; actionKeys.put( i,  R.xml.muskurane_ki_wajah);
        i++; actionKeys.put( i,  R.xml.nagin_intro);
        i++; actionKeys.put( i,  R.xml.oru_adaar_love);
        i++; actionKeys.put( i,  R.xml.pal_pal_har_pal);
        i++; actionKeys.put( i,  R.xml.parineeta_piyu_bole);
        i++; actionKeys.put( i,  R.xml.pehla_nasha);
        i++; actionKeys.put( i,  R.xml.raabta_agent_vinod);
        i++; actionKeys.put( i,  R.xml.razia_sultan);
        i++; actionKeys.put( i,  R.xml.salamat_sarbjit);
        i++; actionKeys.put( i,  R.xml.samjhawan);
        i++; actionKeys.put( i,  R.xml.sanam_re_theme);
        i++; actionKeys.put( i,  R.xml.sare_jahan_se_acha);
        i++; actionKeys.put( i,  R.xml.sayaun_thunga_phool_ka);
        i++; actionKeys.put( i,  R.xml.siavash_ghomayshi_bi_to);
        i++; actionKeys.put( i,  R.xml.slow_motion_bharat);
        i++; actionKeys.put( i,  R.xml.soch_na_sake_airlift);
        i++; actionKeys.put( i,  R.xml.sun_saathiya_abcd_two);
        i++; actionKeys.put( i,  R.xml.swag_se_swagat);
        i++; actionKeys.put( i,  R.xml.tay_hai_rustom);
        i++; actionKeys.put( i,  R.xml.tere_liye_veer_zaara);
        i++; actionKeys.put( i,  R.xml.teri_galliyan_ek_villian);
        i++; actionKeys.put( i,  R.xml.teri_mitti_kesari);
        i++; actionKeys.put( i,  R.xml.tum_hi_aana_marjaavaan);
        i++; actionKeys.put( i,  R.xml.tumhare_siva_kuch_na_tum_bin);
        i++; actionKeys.put( i,  R.xml.tujhe_dekha_to_ye_jana_ddlj);
        i++; actionKeys.put( i,  R.xml.tujh_mein_rab_dikhta_hai);
        i++; actionKeys.put( i,  R.xml.venmathi);

    }

    /**
     * Follows the same 1-based, order-defined numbering as populateBollywoodSongs. Some resources
     * listed here also appear in the classical map, such as auld_lang_syne, kalinka and
     * la_cucaracha. That sharing is expected, because a resource id can be listed in more than one
     * map.
     */
    public void populateFolkSongs() {

        // The count starts at 1 because the first put has no i++.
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
        i++; folkSongIds.put( i,  R.xml.when_the_saints_go_marching);

    }

    /**
     * Keys run from 1 to 69 in the order listed. Adding a song anywhere but the end shifts the
     * positions of the songs that follow it.
     */
    public void populateClassicalSongs() {

        // The count starts at 1 because the first put has no i++.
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
        i++; classicalSongIds.put( i,  R.xml.yradier_la_paloma);

    }

    /**
     * Rebuilds favoriteSongIds from the stored flags, keyed by the 1-based position of each title
     * in getEvents(). The keys are therefore not contiguous: if only the third title is flagged,
     * the map holds just key 3. context must already be set before this runs.
     */
    public void loadFavorites() {
        // The clear comes first so that titles whose flag has gone back to 0 do not stay in the
        // map from an earlier load.
        if(favoriteSongIds != null) {
            favoriteSongIds.clear();
        }
        String[] songs = getEvents();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for(int i=0; i<songs.length; i++) {
            // The preference key is built from the title text. Renaming a title orphans its old
            // flag, and the new key starts out unfavorited.
            String key = "favorite_" + songs[i];
            // A title seen for the first time gets an explicit 0, so every listed title ends up
            // with a stored flag.
            if(!sharedPreferences.contains(key)) {
                editor.putInt(key,0);
            }
            else {
                int value = sharedPreferences.getInt(key,0);
                // Only the value 1 marks a favorite. Any other stored number counts as not
                // favorited.
                if(value == 1) {
                    int id = findIdByTitle(songs[i]);
                    // The key is i + 1 so favorites follow the same 1-based numbering as the
                    // category maps.
                    favoriteSongIds.put(i+1, id);
                }
            }
            // commit() writes synchronously on the calling thread. It runs once per title,
            // including iterations that changed nothing, so the cost grows with the number of
            // titles.
            editor.commit();
        }

    }


    /**
     * Fills attributeKeys with keys 1 to 11 in the order listed. Several ids here are also held by
     * other maps, such as kgf_theme_ravi_basrur, glier_russian_sailors_dance and
     * sare_jahan_se_acha.
     */
    public void populatePopSongs() {

        // The count starts at 1 because the first put has no i++.
        int i = 1;

        attributeKeys.put( i,  R.xml.dj_snake_ft_justin_bieber_let_me_love_you);
        i++; attributeKeys.put( i,  R.xml.glier_russian_sailors_dance);
        i++; attributeKeys.put( i,  R.xml.james_arthur_impossible);
        i++; attributeKeys.put( i,  R.xml.kgf_theme_ravi_basrur);
        i++; attributeKeys.put( i,  R.xml.somewhere_in_time_barry);
        i++; attributeKeys.put( i,  R.xml.neffex_grateful);
        i++; attributeKeys.put( i,  R.xml.naruto_bluebird);
        i++; attributeKeys.put( i,  R.xml.pugb_theme_salta);
        i++; attributeKeys.put( i,  R.xml.sare_jahan_se_acha);
        i++; attributeKeys.put( i,  R.xml.stone_roses_this_is_the_one);
        i++; attributeKeys.put( i,  R.xml.tokyo_ghoul_unravel);

    }


}
