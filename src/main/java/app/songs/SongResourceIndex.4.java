package app.songs;

import com.prinovik.realpianokeyboard.R;
import java.util.HashMap;
import java.util.Map;

// Maps song numbers, starting at 1, to the XML resources that hold the songs.
public class SongResourceIndex {

    private static String[] metadata;

    /**
     * Static, so filling it through one instance fills it for every instance. Keys run from 1
     * upward with no gaps, one per put below. Values are the int IDs from the generated R class,
     * not the XML files themselves.
     */
    private static Map<Integer, Integer> groupTwoSongs = new HashMap<>();

    /**
     * The map stays empty until this runs. A second call starts the count at 1 again and puts the
     * same ID under the same key, so the map keeps its 316 entries and does not grow. A song's
     * number comes only from its position: the nth put gets key n.
     */
    public void populateSongIds() {

        // Starting at 1 rather than 0 keeps song numbers one-based. Each put reads the current
        // value and then advances it, so after the last put this holds 317, one past the highest
        // key.
        int index_key = 1;
        // The first put takes key 1, and every later put takes the next integer. For example,
        // queen_bohemian_rhapsody is the 191st put, so it is song 191.
        groupTwoSongs.put(index_key++, R.xml.acdc_back_in_black);
        groupTwoSongs.put(index_key++, R.xml.acdc_hells_bells);
        groupTwoSongs.put(index_key++, R.xml.acdc_highway_to_hell);
        groupTwoSongs.put(index_key++, R.xml.adamski_killer);
        groupTwoSongs.put(index_key++, R.xml.aerosmith_walk_this_way);
        groupTwoSongs.put(index_key++, R.xml.alice_cooper_schools_out);
        groupTwoSongs.put(index_key++, R.xml.alice_in_chains_swing_on_this);
        groupTwoSongs.put(index_key++, R.xml.anthrax_got_the_time);
        groupTwoSongs.put(index_key++, R.xml.arctic_monkeys_do_i_wanna_know);
        groupTwoSongs.put(index_key++, R.xml.arctic_monkeys_r_u_mine);
        groupTwoSongs.put(index_key++, R.xml.arctic_monkeys_when_the_sun_goes_down);
        groupTwoSongs.put(index_key++, R.xml.avenged_sevenfold_hail_to_the_king);
        groupTwoSongs.put(index_key++, R.xml.avenged_sevenfold_nightmare);
        groupTwoSongs.put(index_key++, R.xml.bad_religion_american_jesus);
        groupTwoSongs.put(index_key++, R.xml.beastie_boys_sabotage);
        groupTwoSongs.put(index_key++, R.xml.ben_e_king_stand_by_me);
        groupTwoSongs.put(index_key++, R.xml.bill_withers_aint_no_sunshine);
        groupTwoSongs.put(index_key++, R.xml.billy_idol_white_wedding);
        groupTwoSongs.put(index_key++, R.xml.billy_squier_lonely_is_the_night);
        groupTwoSongs.put(index_key++, R.xml.black_eyed_peas_i_gotta_feeling);
        groupTwoSongs.put(index_key++, R.xml.black_sabbath_iron_man);
        groupTwoSongs.put(index_key++, R.xml.black_sabbath_nib);
        groupTwoSongs.put(index_key++, R.xml.blind_melon_no_rain);
        groupTwoSongs.put(index_key++, R.xml.blink_one_eight_two_carousel);
        groupTwoSongs.put(index_key++, R.xml.blue_oyster_cult_dont_feat_the_reaper);
        groupTwoSongs.put(index_key++, R.xml.blur_girls_and_boys);
        groupTwoSongs.put(index_key++, R.xml.blur_popscene);
        groupTwoSongs.put(index_key++, R.xml.blur_song_two);
        groupTwoSongs.put(index_key++, R.xml.bob_dylan_mr_tambourine_man);
        groupTwoSongs.put(index_key++, R.xml.bob_marley_stir_it_up);
        groupTwoSongs.put(index_key++, R.xml.booker_t_jones_green_onions);
        // The list is only roughly alphabetical. This entry is song 32, and bon_jovi_its_my_life
        // on the next line is 33. Sorting these lines, or inserting one in the middle, gives every
        // later song a new number. Any number already stored or shown would then open a different
        // song.
        groupTwoSongs.put(index_key++, R.xml.boomtown_rats_i_dont_like_mondays);
        groupTwoSongs.put(index_key++, R.xml.bon_jovi_its_my_life);
        groupTwoSongs.put(index_key++, R.xml.bon_jovi_livin_on_a_prayer);
        groupTwoSongs.put(index_key++, R.xml.bryan_adams_everything_i_do);
        groupTwoSongs.put(index_key++, R.xml.canned_heat_going_up_the_country);
        groupTwoSongs.put(index_key++, R.xml.casting_crowns_who_am_i);
        groupTwoSongs.put(index_key++, R.xml.charles_mingus_haitian_fight_song);
        groupTwoSongs.put(index_key++, R.xml.chevelle_face_to_the_floor);
        groupTwoSongs.put(index_key++, R.xml.chicago_twentyfive);
        groupTwoSongs.put(index_key++, R.xml.chuck_berry_johnny_b_goode);
        groupTwoSongs.put(index_key++, R.xml.coldplay_clocks);
        groupTwoSongs.put(index_key++, R.xml.coldplay_god_put_a_smile_on_your_face);
        groupTwoSongs.put(index_key++, R.xml.coldplay_paradise);
        groupTwoSongs.put(index_key++, R.xml.coldplay_trouble);
        groupTwoSongs.put(index_key++, R.xml.cream_crossroads);
        groupTwoSongs.put(index_key++, R.xml.cream_sunshine_of_your_love);
        groupTwoSongs.put(index_key++, R.xml.creedence_clearwater_revival_down_on_the_corner);
        groupTwoSongs.put(index_key++, R.xml.daisy_chainsaw_love_your_money);
        groupTwoSongs.put(index_key++, R.xml.david_bowie_star_man);
        groupTwoSongs.put(index_key++, R.xml.david_bowie_rebel_rebel);
        groupTwoSongs.put(index_key++, R.xml.david_bowie_ziggy_stardust);
        groupTwoSongs.put(index_key++, R.xml.deeelight_groove_is_in_the_heart);
        groupTwoSongs.put(index_key++, R.xml.deep_purple_burn);
        groupTwoSongs.put(index_key++, R.xml.deep_purple_smoke_on_the_water);
        groupTwoSongs.put(index_key++, R.xml.def_leppard_pour_some_sugar_on_me);
        groupTwoSongs.put(index_key++, R.xml.depeche_mode_enjoy_the_silence);
        groupTwoSongs.put(index_key++, R.xml.depeche_mode_i_just_cant_get_enough);
        groupTwoSongs.put(index_key++, R.xml.dj_food_dark_lady);
        groupTwoSongs.put(index_key++, R.xml.dire_straits_money_for_nothing);
        groupTwoSongs.put(index_key++, R.xml.dire_straits_walk_of_life);
        groupTwoSongs.put(index_key++, R.xml.disturbed_sound_of_silence);
        groupTwoSongs.put(index_key++, R.xml.dragon_force_through_the_fire_and_flames);
        groupTwoSongs.put(index_key++, R.xml.duran_duran_rio);
        groupTwoSongs.put(index_key++, R.xml.earth_wind_fire_september);
        groupTwoSongs.put(index_key++, R.xml.eddie_cochran_summertime_blues);
        groupTwoSongs.put(index_key++, R.xml.elastica_waking_up);
        groupTwoSongs.put(index_key++, R.xml.elvis_always_on_my_mind);
        groupTwoSongs.put(index_key++, R.xml.elvis_love_me_tender);
        groupTwoSongs.put(index_key++, R.xml.emf_unbelievable);
        groupTwoSongs.put(index_key++, R.xml.eric_clapton_layla);
        groupTwoSongs.put(index_key++, R.xml.eric_clapton_wonderful_tonight);
        groupTwoSongs.put(index_key++, R.xml.europe_the_final_countdown);
        groupTwoSongs.put(index_key++, R.xml.finger_eleven_paralyzer);
        groupTwoSongs.put(index_key++, R.xml.five_finger_death_punch_wrong_side_of_heaven);
        groupTwoSongs.put(index_key++, R.xml.fleetwood_mac_the_chain);
        groupTwoSongs.put(index_key++, R.xml.franz_ferdinand_take_me_out);
        groupTwoSongs.put(index_key++, R.xml.freddy_king_san_ho_zay);
        groupTwoSongs.put(index_key++, R.xml.the_fratellis_chelsea_dagger);
        groupTwoSongs.put(index_key++, R.xml.free_all_right_now);
        groupTwoSongs.put(index_key++, R.xml.gary_newman_cars);
        groupTwoSongs.put(index_key++, R.xml.gary_numan_metal);
        groupTwoSongs.put(index_key++, R.xml.george_ezra_budapest);
        groupTwoSongs.put(index_key++, R.xml.george_thorogood_bad_to_the_bone);
        groupTwoSongs.put(index_key++, R.xml.ghost_b_c_cirice);
        groupTwoSongs.put(index_key++, R.xml.gorillaz_feel_good_inc);
        groupTwoSongs.put(index_key++, R.xml.green_day_boulevard_of_broken_dreams);
        groupTwoSongs.put(index_key++, R.xml.green_day_longview_bass);
        groupTwoSongs.put(index_key++, R.xml.green_day_when_i_come_around);
        groupTwoSongs.put(index_key++, R.xml.guns_n_roses_november_rain);
        groupTwoSongs.put(index_key++, R.xml.guns_n_roses_sweet_child_of_mine);
        groupTwoSongs.put(index_key++, R.xml.guns_n_roses_welcome_to_the_jungle);
        groupTwoSongs.put(index_key++, R.xml.happy_mondays_loose_fit);
        groupTwoSongs.put(index_key++, R.xml.herbie_hancock_chameleon);
        groupTwoSongs.put(index_key++, R.xml.herbie_hancock_rockit);
        groupTwoSongs.put(index_key++, R.xml.house_of_love_shine_on);
        groupTwoSongs.put(index_key++, R.xml.imagine_dragons_believer);
        groupTwoSongs.put(index_key++, R.xml.imagine_dragons_demons);
        groupTwoSongs.put(index_key++, R.xml.imagine_dragons_radioactive);
        groupTwoSongs.put(index_key++, R.xml.imagine_dragons_thunder);
        groupTwoSongs.put(index_key++, R.xml.imagine_dragons_warriors);
        groupTwoSongs.put(index_key++, R.xml.inspiral_carpets_this_is_how_it_feels);
        groupTwoSongs.put(index_key++, R.xml.iron_butterfly_in_a_gadda_de_vida);
        groupTwoSongs.put(index_key++, R.xml.iron_maiden_fear_of_the_dark);
        groupTwoSongs.put(index_key++, R.xml.iron_maiden_the_trooper);
        groupTwoSongs.put(index_key++, R.xml.jaco_pastorius_the_chicken);
        groupTwoSongs.put(index_key++, R.xml.jackson_five_blame_it_on_the_boogie);
        groupTwoSongs.put(index_key++, R.xml.jackson_five_i_want_you_back);
        groupTwoSongs.put(index_key++, R.xml.james_brown_i_feel_good);
        groupTwoSongs.put(index_key++, R.xml.james_come_home);
        groupTwoSongs.put(index_key++, R.xml.jamiroquai_deeper_underground);
        groupTwoSongs.put(index_key++, R.xml.jamiroquai_runaway);
        groupTwoSongs.put(index_key++, R.xml.jet_are_you_gonna_be_my_girl);
        groupTwoSongs.put(index_key++, R.xml.jethro_tull_aqualung);
        groupTwoSongs.put(index_key++, R.xml.jimi_hendrix_foxy_lady);
        groupTwoSongs.put(index_key++, R.xml.jimi_hendrix_fire);
        groupTwoSongs.put(index_key++, R.xml.jimi_hendrix_hey_joe);
        groupTwoSongs.put(index_key++, R.xml.jimi_hendrix_manic_depression);
        groupTwoSongs.put(index_key++, R.xml.jimi_hendrix_purple_haze);
        groupTwoSongs.put(index_key++, R.xml.joe_cocker_you_can_leave_your_hat_on);
        groupTwoSongs.put(index_key++, R.xml.joe_satriani_satch_boogie);
        groupTwoSongs.put(index_key++, R.xml.john_denver_take_me_home_country_roads);
        groupTwoSongs.put(index_key++, R.xml.john_lennon_imagine);
        groupTwoSongs.put(index_key++, R.xml.johnny_cash_folsom_prison_blues);
        groupTwoSongs.put(index_key++, R.xml.joy_division_love_will_tear_us_apart);
        groupTwoSongs.put(index_key++, R.xml.kansas_carry_on_wayward_son);
        groupTwoSongs.put(index_key++, R.xml.kasabian_club_foot);
        groupTwoSongs.put(index_key++, R.xml.kasabian_shoot_the_runner);
        groupTwoSongs.put(index_key++, R.xml.kings_of_leon_california_waiting);
        groupTwoSongs.put(index_key++, R.xml.kiss_strutter);
        groupTwoSongs.put(index_key++, R.xml.korn_here_to_stay);
        groupTwoSongs.put(index_key++, R.xml.korn_open_up);
        groupTwoSongs.put(index_key++, R.xml.l_seven_pretend_were_dead_bass);
        groupTwoSongs.put(index_key++, R.xml.led_zeppelin_black_dog);
        groupTwoSongs.put(index_key++, R.xml.led_zeppelin_heartbreaker);
        groupTwoSongs.put(index_key++, R.xml.led_zeppelin_stairway_to_heaven);
        groupTwoSongs.put(index_key++, R.xml.led_zeppelin_whole_lotta_love);
        groupTwoSongs.put(index_key++, R.xml.lenny_kravitz_are_you_gonna_go_my_way);
        groupTwoSongs.put(index_key++, R.xml.linkin_park_new_divide);
        groupTwoSongs.put(index_key++, R.xml.linkin_park_numb);
        groupTwoSongs.put(index_key++, R.xml.lit_my_own_worst_enemy);
        groupTwoSongs.put(index_key++, R.xml.los_lobos_la_bamba);
        groupTwoSongs.put(index_key++, R.xml.lou_reed_walk_on_the_wild_side);
        groupTwoSongs.put(index_key++, R.xml.lynyrd_skynyrd_free_bird);
        groupTwoSongs.put(index_key++, R.xml.lynyrd_skynyrd_sweet_home_alabama);
        groupTwoSongs.put(index_key++, R.xml.madness_baggy_trousers);
        groupTwoSongs.put(index_key++, R.xml.madness_one_step_beyond);
        groupTwoSongs.put(index_key++, R.xml.mamas_and_the_papas_california_dreamin);
        groupTwoSongs.put(index_key++, R.xml.mancini_baby_elephant_walk);
        groupTwoSongs.put(index_key++, R.xml.manic_street_preachers_motorcycle_emptiness);
        groupTwoSongs.put(index_key++, R.xml.maroon_five_maps);
        groupTwoSongs.put(index_key++, R.xml.maroon_five_this_is_love);
        groupTwoSongs.put(index_key++, R.xml.marvin_gaye_aint_no_mountain_high_enough);
        groupTwoSongs.put(index_key++, R.xml.mclean_american_pie);
        groupTwoSongs.put(index_key++, R.xml.megadeath_peace_sells);
        groupTwoSongs.put(index_key++, R.xml.metallica_enter_sandman);
        groupTwoSongs.put(index_key++, R.xml.metallica_for_whom_the_bell_tolls);
        groupTwoSongs.put(index_key++, R.xml.metallica_orion);
        groupTwoSongs.put(index_key++, R.xml.michael_jackson_beat_it);
        groupTwoSongs.put(index_key++, R.xml.michael_jackson_billy_jean);
        groupTwoSongs.put(index_key++, R.xml.michael_jackson_earth_song);
        groupTwoSongs.put(index_key++, R.xml.michael_jackson_smooth_criminal);
        groupTwoSongs.put(index_key++, R.xml.misirlou);
        groupTwoSongs.put(index_key++, R.xml.motorhead_ace_of_spades);
        groupTwoSongs.put(index_key++, R.xml.motorhead_king_of_kings);
        groupTwoSongs.put(index_key++, R.xml.muddy_waters_baby_please_dont_go);
        groupTwoSongs.put(index_key++, R.xml.mumford_and_sons_the_cave);
        groupTwoSongs.put(index_key++, R.xml.mungo_jerry_in_the_summertime);
        groupTwoSongs.put(index_key++, R.xml.muse_hysteria);
        groupTwoSongs.put(index_key++, R.xml.muse_plug_in_baby);
        groupTwoSongs.put(index_key++, R.xml.muse_uprising);
        groupTwoSongs.put(index_key++, R.xml.my_way);
        groupTwoSongs.put(index_key++, R.xml.nena_ninety_nine_luftballons);
        groupTwoSongs.put(index_key++, R.xml.new_order_blue_monday);
        groupTwoSongs.put(index_key++, R.xml.nirvana_come_as_you_are);
        groupTwoSongs.put(index_key++, R.xml.nirvana_lithium);
        groupTwoSongs.put(index_key++, R.xml.nirvana_smells_like_teen_spirit_bass);
        groupTwoSongs.put(index_key++, R.xml.no_doubt_just_a_girl);
        groupTwoSongs.put(index_key++, R.xml.oasis_whatever);
        groupTwoSongs.put(index_key++, R.xml.oasis_wonderwall);
        groupTwoSongs.put(index_key++, R.xml.ocean_colour_scene_riverboat_song);
        groupTwoSongs.put(index_key++, R.xml.one_republic_counting_stars);
        groupTwoSongs.put(index_key++, R.xml.otis_redding_the_dock_of_the_bay);
        groupTwoSongs.put(index_key++, R.xml.ozzy_osbourne_crazy_train);
        groupTwoSongs.put(index_key++, R.xml.pas_band_jengah);
        groupTwoSongs.put(index_key++, R.xml.peter_gunn);
        groupTwoSongs.put(index_key++, R.xml.pink_floyd_money);
        groupTwoSongs.put(index_key++, R.xml.powerwolf_we_drink_your_blood);
        groupTwoSongs.put(index_key++, R.xml.pretty_woman);
        groupTwoSongs.put(index_key++, R.xml.primal_scream_rocks_bass);
        groupTwoSongs.put(index_key++, R.xml.queen_bohemian_rhapsody);
        groupTwoSongs.put(index_key++, R.xml.queen_crazy_little_thing_called_love);
        groupTwoSongs.put(index_key++, R.xml.queen_another_one_bites_the_dust);
        groupTwoSongs.put(index_key++, R.xml.queen_under_pressure);
        groupTwoSongs.put(index_key++, R.xml.queen_we_are_the_champions);
        groupTwoSongs.put(index_key++, R.xml.radiohead_street_spirit);
        groupTwoSongs.put(index_key++, R.xml.rage_against_the_machine_killing);
        groupTwoSongs.put(index_key++, R.xml.rage_against_the_machine_take_the_power_back);
        groupTwoSongs.put(index_key++, R.xml.ray_charles_whatd_i_say);
        groupTwoSongs.put(index_key++, R.xml.red_hot_chili_peppers_californication);
        groupTwoSongs.put(index_key++, R.xml.red_hot_chili_peppers_cant_stop);
        groupTwoSongs.put(index_key++, R.xml.red_hot_chili_peppers_higher_ground);
        groupTwoSongs.put(index_key++, R.xml.red_hot_chili_peppers_under_the_bridge);
        groupTwoSongs.put(index_key++, R.xml.rednex_cotton_eye_joe);
        groupTwoSongs.put(index_key++, R.xml.rem_losing_my_religion);
        groupTwoSongs.put(index_key++, R.xml.reservoir_dogs_theme);
        groupTwoSongs.put(index_key++, R.xml.rodrigo_y_gabriela_diablo_rojo);
        groupTwoSongs.put(index_key++, R.xml.rodrigo_y_gabriela_tamacun);
        // Two resources share the treat_her_right part of their name. This one is song 209, and
        // the_comittments_treat_her_right further down is song 258. They are separate keys with
        // separate IDs.
        groupTwoSongs.put(index_key++, R.xml.roy_head_treat_her_right);
        groupTwoSongs.put(index_key++, R.xml.rush_spirit_of_radio);
        groupTwoSongs.put(index_key++, R.xml.rush_yyz);
        groupTwoSongs.put(index_key++, R.xml.santana_smooth);
        groupTwoSongs.put(index_key++, R.xml.scarborough_fair);
        groupTwoSongs.put(index_key++, R.xml.skillet_monster);
        groupTwoSongs.put(index_key++, R.xml.skrillex_scary_monsters_and_nice_sprites);
        groupTwoSongs.put(index_key++, R.xml.skyrim_soule);
        groupTwoSongs.put(index_key++, R.xml.simon_and_garfunkel_bridge_over_troubled_water);
        groupTwoSongs.put(index_key++, R.xml.slade_merry_xmas);
        groupTwoSongs.put(index_key++, R.xml.slayer_raining_blood);
        groupTwoSongs.put(index_key++, R.xml.soad_lonely_day);
        groupTwoSongs.put(index_key++, R.xml.status_quo_pictures_of_matchstick_men);
        groupTwoSongs.put(index_key++, R.xml.status_quo_rockin_all_over_the_world);
        groupTwoSongs.put(index_key++, R.xml.stevie_ray_vaughan_pride_and_joy);
        groupTwoSongs.put(index_key++, R.xml.stevie_wonder_i_wish);
        groupTwoSongs.put(index_key++, R.xml.stevie_wonder_sir_duke);
        groupTwoSongs.put(index_key++, R.xml.stevie_wonder_superstition);
        groupTwoSongs.put(index_key++, R.xml.sting_demolition_man);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_fools_gold);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_i_am_the_resurrection);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_i_wanna_be_adored);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_she_bangs_the_drums);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_this_is_the_one);
        groupTwoSongs.put(index_key++, R.xml.stone_roses_waterfall);
        groupTwoSongs.put(index_key++, R.xml.suicidal_tendencies_i_saw_your_mamma);
        groupTwoSongs.put(index_key++, R.xml.surfaris_wipe_out);
        groupTwoSongs.put(index_key++, R.xml.survivor_eye_of_the_tiger);
        groupTwoSongs.put(index_key++, R.xml.suzi_quatro_can_the_can);
        groupTwoSongs.put(index_key++, R.xml.tainted_love);
        groupTwoSongs.put(index_key++, R.xml.the_allman_brothers_jessica);
        groupTwoSongs.put(index_key++, R.xml.the_allman_brothers_one_way_out);
        groupTwoSongs.put(index_key++, R.xml.the_allman_brothers_whipping_post);
        groupTwoSongs.put(index_key++, R.xml.the_animals_the_house_of_the_rising_sun);
        groupTwoSongs.put(index_key++, R.xml.the_animals_we_gotta_get_out_of_this_place);
        groupTwoSongs.put(index_key++, R.xml.the_beach_boys_good_vibrations);
        groupTwoSongs.put(index_key++, R.xml.the_beach_boys_kokomo);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_birthday);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_come_together);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_day_tripper);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_here_comes_the_sun);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_hey_bulldog);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_taxman);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_when_im_sixty_four);
        groupTwoSongs.put(index_key++, R.xml.the_beatles_yesterday);
        groupTwoSongs.put(index_key++, R.xml.the_black_keys_gold_on_the_ceiling);
        groupTwoSongs.put(index_key++, R.xml.the_breeders_cannonball);
        groupTwoSongs.put(index_key++, R.xml.the_clash_london_calling);
        groupTwoSongs.put(index_key++, R.xml.the_clash_should_i_stay);
        groupTwoSongs.put(index_key++, R.xml.the_comittments_treat_her_right);
        groupTwoSongs.put(index_key++, R.xml.the_cure_a_forest);
        groupTwoSongs.put(index_key++, R.xml.the_cure_boys_dont_cry);
        groupTwoSongs.put(index_key++, R.xml.the_cure_fascination_street);
        groupTwoSongs.put(index_key++, R.xml.the_doors_break_on_through);
        groupTwoSongs.put(index_key++, R.xml.the_doors_hello_i_love_you);
        groupTwoSongs.put(index_key++, R.xml.the_doors_roadhouse_blues);
        groupTwoSongs.put(index_key++, R.xml.the_eagles_hotel_california);
        groupTwoSongs.put(index_key++, R.xml.the_eagles_life_in_the_fast_lane);
        groupTwoSongs.put(index_key++, R.xml.the_enemy_aggro);
        groupTwoSongs.put(index_key++, R.xml.the_five_six_woo_hoo);
        groupTwoSongs.put(index_key++, R.xml.the_killers_mr_brightside);
        groupTwoSongs.put(index_key++, R.xml.the_kinks_waterloo_sunset);
        groupTwoSongs.put(index_key++, R.xml.the_kinks_sunday_afternoon);
        groupTwoSongs.put(index_key++, R.xml.the_kinks_you_really_got_me);
        groupTwoSongs.put(index_key++, R.xml.the_knack_my_sharona);
        groupTwoSongs.put(index_key++, R.xml.the_las_there_she_goes);
        groupTwoSongs.put(index_key++, R.xml.the_libertines_dont_look_back_into_the_sun);
        groupTwoSongs.put(index_key++, R.xml.the_mock_turtles_can_you_dig_it);
        groupTwoSongs.put(index_key++, R.xml.the_new_seekers_id_like_to_teach_the_world_to_sing);
        groupTwoSongs.put(index_key++, R.xml.the_pixies_gigantic);
        groupTwoSongs.put(index_key++, R.xml.the_pogues_dirty_old_town);
        groupTwoSongs.put(index_key++, R.xml.the_police_every_breath_you_take);
        groupTwoSongs.put(index_key++, R.xml.the_police_message_in_a_bottle);
        groupTwoSongs.put(index_key++, R.xml.the_rembrandts_friends_theme);
        groupTwoSongs.put(index_key++, R.xml.the_script_hall_of_fame);
        groupTwoSongs.put(index_key++, R.xml.the_shadows_apache);
        groupTwoSongs.put(index_key++, R.xml.the_smiths_this_charming_man);
        groupTwoSongs.put(index_key++, R.xml.the_smiths_what_difference_does_it_make);
        groupTwoSongs.put(index_key++, R.xml.the_steve_miller_band_the_joker);
        groupTwoSongs.put(index_key++, R.xml.the_strokes_reptilia);
        groupTwoSongs.put(index_key++, R.xml.the_verve_bittersweet_symphony);
        groupTwoSongs.put(index_key++, R.xml.the_white_stripes_blue_orchid);
        groupTwoSongs.put(index_key++, R.xml.the_white_stripes_the_hardest_button);
        groupTwoSongs.put(index_key++, R.xml.the_white_stripes_seven_nation_army);
        groupTwoSongs.put(index_key++, R.xml.the_who_happy_jack);
        groupTwoSongs.put(index_key++, R.xml.the_who_i_cant_explain);
        groupTwoSongs.put(index_key++, R.xml.the_who_my_generation);
        groupTwoSongs.put(index_key++, R.xml.the_wombats_moving_to_new_york);
        groupTwoSongs.put(index_key++, R.xml.three_days_grace_animal_i_have_become_bass);
        groupTwoSongs.put(index_key++, R.xml.tool_schism);
        groupTwoSongs.put(index_key++, R.xml.u_two_new_years_day);
        groupTwoSongs.put(index_key++, R.xml.u2_vertigo);
        groupTwoSongs.put(index_key++, R.xml.ufo_rock_bottom);
        groupTwoSongs.put(index_key++, R.xml.ugly_kid_joe_everything_about_you);
        groupTwoSongs.put(index_key++, R.xml.vampire_weekend_a_punk);
        groupTwoSongs.put(index_key++, R.xml.van_halen_aint_talkin_bout_love);
        groupTwoSongs.put(index_key++, R.xml.van_morrison_brown_eyed_girl);
        groupTwoSongs.put(index_key++, R.xml.violent_femmes_blister_in_the_sun);
        groupTwoSongs.put(index_key++, R.xml.war_low_rider);
        groupTwoSongs.put(index_key++, R.xml.watermelon_man);
        groupTwoSongs.put(index_key++, R.xml.weezer_no_one_else);
        groupTwoSongs.put(index_key++, R.xml.weezer_only_in_dreams);
        groupTwoSongs.put(index_key++, R.xml.whiskey_in_the_jar);
        groupTwoSongs.put(index_key++, R.xml.wilson_pickett_in_the_midnight_hour);
        groupTwoSongs.put(index_key++, R.xml.yes_owner_of_a_lonely_heart);
        groupTwoSongs.put(index_key++, R.xml.yes_roundabout);
        groupTwoSongs.put(index_key++, R.xml.zz_top_la_grange);
        // Last entry, song 316. Adding new songs after this line leaves every existing number
        // unchanged. A lookup for 0, a negative number or anything above 316 finds no key, and
        // HashMap.get returns null. Unboxing that null into an int throws NullPointerException.
        groupTwoSongs.put(index_key++, R.xml.zz_top_sharp_dressed_man);
    }
}
