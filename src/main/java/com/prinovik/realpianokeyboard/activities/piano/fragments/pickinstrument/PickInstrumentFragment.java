/*
 * Screen for choosing an instrument: its RecyclerView holds an InstrumentCategoryAdapter, and the
 * fragment receives selection and close events as the InstrumentListener. A selection is saved to
 * AppSettings, and the host Activity, reached through the Listener cast in onAttach, is asked to
 * refresh. A close asks the host to dismiss the screen. Views are bound with ButterKnife in
 * onCreateView, and the toolbar buttons route back to the host PianoActivity.
 */
package com.prinovik.realpianokeyboard.activities.piano.fragments.pickinstrument;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.activities.piano.PianoActivity;

import di.DaggerPickInstrumentComponent;
import di.PickInstrumentComponent;
import di.PickInstrumentModule;
import modules.FragmentModule;
import settings.AppSettings;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi"})
public class PickInstrumentFragment extends Fragment implements InstrumentAdapter.InstrumentListener {
    @BindView(R.id.pick_instrument_fragment_cash_ballance_tv)
    TextView cashValueTv;
    @BindView(R.id.toolbar_pick_instrument_btn)
    View instrumentBtn;
    @BindView(R.id.pick_instrument_fragment_rv)
    RecyclerView instrumentsRv;

    // Built and injected in onCreate; it stays null if building fails, because the error is only
    // printed.
    private PickInstrumentComponent component;
    // Both listener callbacks act only while this is false.
    private boolean busy = false;
    private Listener listener;

    private void injectDependencies() {
        try {
            this.component = DaggerPickInstrumentComponent.builder()
                    .pickInstrumentModule(new PickInstrumentModule(this))
                    .fragmentModule(new FragmentModule(this))
                    .build();
            this.component.inject(this);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError
                | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Implemented by the host Activity, which must be a Listener for the callbacks here to reach
    // it.
    public interface Listener {
        void refreshInstruments();

        void onDismissRequested();
    }

    @Override
    public void onClose() {
        if (!this.busy) {
            this.listener.onDismissRequested();
        }
    }

    // Delegates to the host's back handling rather than dismissing this fragment directly.
    @OnClick({R.id.toolbar_menu_btn})
    public void backToMenu() {
        getActivity().onBackPressed();
    }

    @Override
    public void onInstrumentSelected(int programNumber) {
        if (!this.busy) {
            // The program number is stored before refreshInstruments so the host reads the new
            // value; the category rows mark the instrument whose id equals this stored value.
            AppSettings.getInstance(getContext()).setInstrument(programNumber);
            this.listener.refreshInstruments();
        }
    }

    // Requires the host to be a PianoActivity; the fixed song id is passed on unchanged to
    // onSongSelected.
    @OnClick({R.id.toolbar_background_music_btn})
    public void onBackgroundMusicBtnClick() {
        ((PianoActivity) getActivity()).onSongSelected(1004);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement Listener, the ClassCastException is only printed and
            // listener stays unset.
            this.listener = (Listener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null, and null is returned, if inflation throws.
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_pick_instrument, container, false);
            ButterKnife.bind(this, rootView);
            // Vertical, so categories stack top to bottom, each holding its own horizontal row.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            this.instrumentsRv.setLayoutManager(layoutManager);
            setupInstrumentAdapter();
            // Dims the instrument toolbar button to 30% opacity.
            this.instrumentBtn.setAlpha(0.3f);
            ((PianoActivity) getActivity()).songBusy = false;
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | OutOfMemoryError
                | NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void setupInstrumentAdapter() {
        Context context = getContext();
        this.instrumentsRv.setAdapter(new InstrumentCategoryAdapter(context, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
