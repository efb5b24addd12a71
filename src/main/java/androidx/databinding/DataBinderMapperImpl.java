package androidx.databinding;

import android.view.View;
import com.cytaria.poker.R;
import com.cytaria.poker.databinding.PkrFragmentMttLobbyScreenBinding;
import com.cytaria.poker.databinding.PkrSngInfoLayoutBinding;
import com.cytaria.poker.databinding.PkrTournamentInfoLayoutBinding;

/** Hand-written: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl, normally generated. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.pkr_fragment_mtt_lobby_screen) return new PkrFragmentMttLobbyScreenBinding(component, view);
        if (layoutId == R.layout.pkr_tournament_info_layout) return new PkrTournamentInfoLayoutBinding(component, view);
        if (layoutId == R.layout.pkr_sng_info_layout) return new PkrSngInfoLayoutBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
