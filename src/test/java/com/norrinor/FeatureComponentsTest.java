/*
 * Builds each feature's Dagger component on the shared common component or on the app component
 * and checks what it injects: that fields are filled, which ones share one instance and which get
 * new ones, and that injected view model factories build view models wired to the parent
 * component's objects. Private fields are read by reflection with field, and build runs a target's
 * viewModelFactory.
 */
package com.norrinor;

import com.norrinor.application.AppComponent;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.di.CommonInjector;
import com.norrinor.gallery.api.GalleryAPI;
import com.norrinor.gallery.detail.GalleryDetailViewModel;
import com.norrinor.gallery.di.DaggerGalleryComponent;
import com.norrinor.gallery.di.GalleryComponent;
import com.norrinor.gallery.list.GalleryListViewModel;
import com.norrinor.gallery.photo.PhotoPagerViewModel;
import com.norrinor.login.DaggerLoginComponent;
import com.norrinor.login.LoginComponent;
import com.norrinor.organizationchooser.detail.OrganizationDetailViewModel;
import com.norrinor.organizationchooser.di.DaggerOrganizationChooserComponent;
import com.norrinor.organizationchooser.di.OrganizationChooserComponent;
import com.norrinor.organizationchooser.search.OrganizationSearchActivity;
import com.norrinor.organizationchooser.search.OrganizationSearchViewModel;
import com.norrinor.ui.search.DaggerSearchComponent;
import com.norrinor.ui.search.SearchComponent;
import com.norrinor.ui.search.SearchFragment;
import com.norrinor.ui.search.page.SearchPageFragment;
import com.norrinor.ui.search.page.SearchPageViewModel;
import com.norrinor.ui.tournament.list.DaggerTournamentListComponent;
import com.norrinor.ui.tournament.list.TournamentListActivity;
import com.norrinor.ui.tournament.list.TournamentListComponent;
import com.norrinor.ui.tournament.list.TournamentListFragment;
import com.norrinor.ui.tournament.list.TournamentListViewModel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FeatureComponentsTest {

    /**
     * The common graph that the gallery, login and organization chooser components are built on.
     */
    private final CommonComponent common = CommonInjector.get();
    /**
     * The app component from the Robolectric application, parent of the search and tournament list
     * components.
     */
    private final AppComponent app = ((NorrinorApp) RuntimeEnvironment.getApplication()).getAppComponent();

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the target's own class, so the field must be declared
        // there and not in a superclass.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static ViewModel build(Object target, Class<? extends ViewModel> type) throws Exception {
        // The target must have been injected first, or the field is null and the create call
        // fails.
        return ((ViewModelProvider.Factory) field(target, "viewModelFactory")).create(type);
    }

    @Test
    public void galleryInjectsItsViewModels() throws Exception {
        // Built on the common component; injection fills the view models' fields in place rather
        // than returning new objects.
        GalleryComponent gallery = DaggerGalleryComponent.builder().commonComponent(common).build();
        GalleryListViewModel list = new GalleryListViewModel();
        GalleryDetailViewModel detail = new GalleryDetailViewModel();
        PhotoPagerViewModel photo = new PhotoPagerViewModel();
        gallery.inject(list);
        gallery.inject(detail);
        gallery.inject(photo);
        // Only the gallery API's type is checked, while the detail view model must get the common
        // component's NorrinorAPI instance itself.
        assertTrue(field(list, "galleryApi") instanceof GalleryAPI);
        assertSame(common.getNorrinorApi(), field(detail, "norrinorApi"));
        assertTrue(field(photo, "galleryApi") instanceof GalleryAPI);
    }

    @Test
    public void loginGivesANewViewModelEachCall() {
        LoginComponent login = DaggerLoginComponent.builder().commonComponent(common).build();
        assertNotSame(login.getLoginViewModel(), login.getLoginViewModel());
    }

    @Test
    public void orgChooserSharesItsApiAndNotItsNavigator() throws Exception {
        OrganizationChooserComponent chooser = DaggerOrganizationChooserComponent.builder().setComponent(common).build();
        OrganizationSearchViewModel search = new OrganizationSearchViewModel();
        OrganizationDetailViewModel detail = new OrganizationDetailViewModel();
        OrganizationSearchActivity activity = new OrganizationSearchActivity();
        chooser.injectSearchViewModel(search);
        chooser.injectDetailViewModel(detail);
        chooser.injectSearchActivity(activity);
        assertNotNull(field(search, "orgChooserApi"));
        // Both view models get one API instance while each gets its own navigator.
        assertSame(field(search, "orgChooserApi"), field(detail, "orgChooserApi"));
        assertNotSame(field(search, "navigator"), field(detail, "navigator"));
        assertNotNull(field(activity, "navigator"));
        // The detail view model also receives the common component's AppState and NorrinorAPI
        // instances.
        assertSame(common.getAppState(), field(detail, "appState"));
        assertSame(common.getNorrinorApi(), field(detail, "norrinorApi"));
    }

    @Test
    public void searchInjectsFragmentsAndBuildsPageViewModel() throws Exception {
        // Search is built on the app component, not the common one.
        SearchComponent search = DaggerSearchComponent.builder().setAppComponent(app).build();
        SearchFragment fragment = new SearchFragment();
        SearchPageFragment page = new SearchPageFragment();
        search.inject(fragment);
        search.inject(page);
        assertSame(app.getAppState(), field(fragment, "appState"));
        // The page fragment's factory builds a SearchPageViewModel holding the app component's
        // ProManagerAPI.
        assertSame(app.getProManagerApi(), field(build(page, SearchPageViewModel.class), "proManagerApi"));
    }

    @Test
    public void tournamentListInjectsAndBuildsViewModel() throws Exception {
        TournamentListComponent list = DaggerTournamentListComponent.builder().appComponent(app).build();
        // Activity and fragment are constructed directly, without a lifecycle, since only field
        // injection is tested.
        TournamentListActivity activity = new TournamentListActivity();
        TournamentListFragment fragment = new TournamentListFragment();
        list.injectActivity(activity);
        list.injectFragment(fragment);
        assertSame(app.getAppState(), field(activity, "appState"));
        // The factory injected into the fragment must build a view model holding the app
        // component's AppState.
        assertSame(app.getAppState(), field(build(fragment, TournamentListViewModel.class), "appState"));
    }
}
