// Hand-written in place of the kotlin-android-extensions plugin's generated accessors (the plugin
// is gone since Kotlin 1.8): the views of pkr_fragment_mtt_lobby_screen that MttLobbyScreen uses.
package kotlinx.android.synthetic.main.pkr_fragment_mtt_lobby_screen

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.poker.R
import com.google.android.material.tabs.TabLayout

/**
 * Each accessor looks the view up again on every read, so it always finds the current view.
 * requireView throws when the fragment has no view yet or has lost it.
 */
val Fragment.textTournamentAction: Button get() = requireView().findViewById(R.id.textTournamentAction)
val Fragment.back_btn: ImageView get() = requireView().findViewById(R.id.back_btn)
val Fragment.detailsViewPager: ViewPager2 get() = requireView().findViewById(R.id.detailsViewPager)
val Fragment.tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
/**
 * Typed as a plain View, so callers get only the methods every view has.
 */
val Fragment.indicator: View get() = requireView().findViewById(R.id.indicator)
