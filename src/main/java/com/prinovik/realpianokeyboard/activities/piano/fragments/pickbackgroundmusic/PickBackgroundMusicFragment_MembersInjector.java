package com.prinovik.realpianokeyboard.activities.piano.fragments.pickbackgroundmusic;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import e8.e_2;

/**
 * Sets progressDialog on the fragment from its provider after parentInjector has run.
 */
public final class PickBackgroundMusicFragment_MembersInjector implements a9.a_2<PickBackgroundMusicFragment> {

    private final a9.a_2<Fragment> parentInjector;
    private final e_2<ProgressDialog> progressDialogProvider;

    public PickBackgroundMusicFragment_MembersInjector(a9.a_2<Fragment> parentInjector,
                                                        e_2<ProgressDialog> progressDialogProvider) {
        this.parentInjector = parentInjector;
        this.progressDialogProvider = progressDialogProvider;
    }

    public static a9.a_2<PickBackgroundMusicFragment> create(a9.a_2<Fragment> parentInjector,
                                                              e_2<ProgressDialog> progressDialogProvider) {
        return new PickBackgroundMusicFragment_MembersInjector(parentInjector,
                progressDialogProvider);
    }

    @Override
    public void h(PickBackgroundMusicFragment instance) {
        // Nothing here catches, so a null instance or a provider failure reaches the caller.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs first, so its injection is complete before progressDialog is set.
        parentInjector.h(instance);
        instance.progressDialog = progressDialogProvider.get();
    }
}
