/*
 * Shows a tournament round's match calendar as swipeable day tabs, each page listing one day's
 * matches. The outer fragment reads the round list from its arguments and requests the round's
 * calendar config under the REST_CALENDAR tag. On success it builds a pager of
 * CalendarPageFragment pages, then fetches or reuses an advert. Picking another round from the
 * options submenu drops the current pages and starts the same flow again. Each page requests its
 * own day's matches and puts a repetition header before every change of repetition. Both fragments
 * route responses by request tag through the LegacyRestFragment callbacks.
 */
package com.norrinor.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrinor.activity.FragmentActivity;
import com.norrinor.adapter.MatchCalendarAdapter;
import com.norrinor.atleague.R;
import com.norrinor.object.Adv;
import com.norrinor.object.Day;
import com.norrinor.object.Match;
import com.norrinor.object.service.Calendar;

import it.mirkocazzolla.mclibmodule.fragment.RestFragment;
import it.mirkocazzolla.mclibmodule.rest.RestClient;
import it.mirkocazzolla.mclibmodule.tools.JsonTool;
import it.mirkocazzolla.mclibmodule.tools.Toolbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarFragment extends LegacyRestFragment {

	private FragmentActivity activity;
	private View rootView;
	private ActionBar actionBar;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * roundIds and roundTitles are parallel arrays read by the same index. currentRound is the id
	 * of the round being shown. dayId is the day asked for in the arguments, where 0 means the
	 * config's current day.
	 */
	private int roundIds[], currentRound, dayId;
	private String roundTitles[], title, scheduleUrl;
	private MenuItem changeRoundItem, shareItem;
	private LinearLayout advBox;
	private Adv adv;
	/**
	 * Shared by the calendar and advert requests. It is only filled in onCreateView, so no request
	 * may start before that.
	 */
	HashMap<String, String> params;
	private String fbBannerText = "";
	private String amBannerText = "";
	/**
	 * Stays null until the first REST_CALENDAR response. loadRound, setupPager and the share
	 * action all check it.
	 */
	private Calendar.Config calendarConfig = null;

	public CalendarFragment() {
		this.title = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (FragmentActivity) getActivity();

		// Reset before the arguments are read, so a missing bundle or DAY_ID falls back to the
		// config's current day in setupPager.
		dayId = 0;
		// Get the arguments passed in to this fragment.
		Bundle args = getArguments();
		if (args != null) {
			roundIds = args.getIntArray("ROUND_ARRAY_ID");
			roundTitles = args.getStringArray("ROUND_ARRAY_TITLE");
			currentRound = args.getInt("ROUND_ID");
			dayId = args.getInt("DAY_ID", 0);
			title = args.getString("TITLE", "");
		}
		fbBannerText = activity.getString(R.string.banner_fb_schedule);
		amBannerText = activity.getString(R.string.banner_am_schedule);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_round, container, false);
		setHasOptionsMenu(true);
		params = activity.getDefaultParams();
		// The boolean is turned into the string "true" or "false".
		params.put("fbApp", "" + Toolbox.isFacebookInstalled(activity.getPackageManager()));

		initViews();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be set before loadRound, which builds the request URL from it.
		scheduleUrl = activity.getString(R.string.ep_tournament_schedule);
		// On first creation calendarConfig is still null, so this always sends a request rather
		// than reusing data.
		loadRound(currentRound);
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.onFragmentResumed();
		actionBar = activity.getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle(title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.tournament_menu, menu);
		changeRoundItem = menu.findItem(com.norrinor.R.id.changeRound);
		MenuItem legend = menu.findItem(com.norrinor.R.id.legend);
		if (legend != null)
			legend.setVisible(false);
		shareItem = menu.findItem(com.norrinor.R.id.share);
		// Called here because changeRoundItem only exists once the menu has been inflated.
		buildRoundMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == com.norrinor.R.id.share && calendarConfig != null) {
			activity.share("", calendarConfig.getShareUrl());
		}
		// Every item is reported as handled, not just share.
		return true;
	}

	public void buildRoundMenu() {
		if (changeRoundItem != null && roundTitles != null && roundIds != null) {

			final SubMenu subMenu = changeRoundItem.getSubMenu();
			// With one round or none, the whole round submenu is hidden.
			if (roundIds.length <= 1) {
				changeRoundItem.setVisible(false);
			} else {
				subMenu.clear();
				// The loop runs over the titles but also indexes roundIds, so roundIds needs at
				// least as many entries as roundTitles.
				for (int i = 0; i < roundTitles.length; i++) {
					final int roundIndex = i;
					// Each entry uses the round id as its item id and the list index as its order.
					subMenu.add(0, roundIds[i], i, roundTitles[i]).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							if (viewPager.getAdapter() instanceof Adapter) {
								Adapter adapter = (Adapter) viewPager.getAdapter();
								// The old round's page fragments and their adapter are dropped before
								// a new round is loaded into the pager.
								adapter.clearFragments();
								viewPager.setAdapter(null);
							}
							// The captured index keeps each listener tied to its own round.
							loadRound(roundIds[roundIndex]);
							return false;
						}
					});

				}
			}
		}
	}

	public void initViews() {
		tabLayout = rootView.findViewById(R.id.tabLayout);
		int normalC = activity.getResources().getColor(com.norrinor.news.R.color.gray_400);
		int selectedC = activity.getResources().getColor(R.color.apptheme);
		tabLayout.setTabTextColors(normalC, selectedC);
		viewPager = rootView.findViewById(R.id.viewpager);
		viewPager.setOffscreenPageLimit(2);
		advBox = rootView.findViewById(com.norrinor.R.id.advBox);
	}

	private void loadRound(int round) {
		// The subtitle only changes while the fragment is visible to the user.
		if (activity.getSupportActionBar() != null && getUserVisibleHint()) {
			if (roundTitles != null && roundTitles.length > 1) {
				String title = "";
				// Example: with roundIds {10, 11}, titles {"A", "B"} and round 11, the subtitle
				// becomes "B". An unknown id leaves it as the empty string.
				for (int i = 0; i < roundIds.length; i++) {
					if (roundIds[i] == round) {
						title = roundTitles[i];
						break;
					}
				}
				if (title != null)
					activity.getSupportActionBar().setSubtitle(title);
			} else
				activity.getSupportActionBar().setSubtitle("");
		}

		// Asking for the current round again once a config is loaded rebuilds the pager and advert
		// from cached data. Anything else records the new round first and requests its calendar.
		if (currentRound == round && calendarConfig != null) {
			setupPager();
			loadAdv();
		} else {
			currentRound = round;
			// The :gid placeholder receives the round id. The REST_CALENDAR tag is what
			// onRequestSuccess checks for.
			startRequest(RestClient.removeUnusedParams(RestClient.replaceParam(scheduleUrl, ":gid", "" + round)), "REST_CALENDAR", params);
		}
	}

	private void setupPager() {
		if (calendarConfig != null) {
			int activePage = 0;

			// Page to show first; for cup calendars it becomes the index of the day.
			int currentDay = dayId;

			// A dayId of 0 means no day was requested, so the config's current day is used.
			if (currentDay == 0)
				currentDay = calendarConfig.getCurrentDay();

			switch (calendarConfig.getType()) {
				case "ITALIANA":
					// ITALIANA pages are numbered from 0 while days start at 1, so day 3 opens
					// page 2. activePage marks the config's current day the same way. Any type
					// other than the two cases leaves both values unchanged, and the adapter then
					// gets no days.
					currentDay--;
					activePage = calendarConfig.getCurrentDay() - 1;
					break;
				case "ELIMINAZIONE":
					// ELIMINAZIONE pages follow the order of getDays(), so day ids are turned into
					// list positions. For example, ids {7, 9, 12} with currentDay 9 open page 1.
					// If no id matches, the value stays as it was.
					List<Day> daysCup = calendarConfig.getDays();
					if (daysCup != null) {
						for (int i = 0; i < daysCup.size(); i++) {
							Day day = daysCup.get(i);
							if (day.getId() == currentDay) {
								currentDay = i;
								break;
							}
						}

						for (int i = 0; i < daysCup.size(); i++) {
							Day day = daysCup.get(i);
							if (day.getId() == calendarConfig.getCurrentDay()) {
								activePage = i;
								break;
							}
						}

					}

					break;
			}

			// The old views and adapter are cleared before the new adapter is attached.
			viewPager.removeAllViews();
			viewPager.setAdapter(null);
			viewPager.setAdapter(new Adapter(getChildFragmentManager(), currentRound, calendarConfig, activity.getString(com.norrinor.core.R.string.day_match), activePage));

			// Tab labels come from the adapter's getPageTitle.
			tabLayout.setupWithViewPager(viewPager);
			// The first page is shown without a scroll animation.
			viewPager.setCurrentItem(currentDay, false);

		}
		// The loader is hidden even when there is no config.
		activity.hideLoader();
	}

	/**
	 * Builds every day page up front from the config and keeps them in a list. getItem hands back
	 * these prebuilt fragments and never creates new ones.
	 */
	static class Adapter extends FragmentStatePagerAdapter {

		private final List<Day> days = new ArrayList<>();
		private List<Fragment> fragments = new ArrayList<>();
		private FragmentManager fragmentManager;

		public Adapter(FragmentManager fm, int roundId, Calendar.Config config, String dayMatch, int activePage) {
			super(fm);
			this.fragmentManager = fm;
			days.clear();

			switch (config.getType()) {
				case "ITALIANA":
					for (int i = 1; i <= config.getDaysCount(); i++) {
						// Each title is the day_match string, a space and the day number.
						days.add(new Day(i, 0, dayMatch + " " + i));
					}
					break;
				case "ELIMINAZIONE":
					days.addAll(config.getDays());
					break;
			}
			fragments.clear();
			for (int i = 0; i < days.size(); i++) {
				// Only the page at activePage gets true, and that page shows the last-played
				// label.
				boolean isLast = (i == activePage);
				fragments.add(CalendarPageFragment.newInstance(roundId, days.get(i), isLast));
			}
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return days.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return days.get(position).getTitle();

		}

		/**
		 * Removes each page through the fragment manager and then forgets the pages. Called before
		 * the pager's adapter is dropped for a new round.
		 */
		void clearFragments() {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				fragmentManager.beginTransaction().remove(fragment).commit();
			}
			fragments.clear();
		}
	}

	@Override
	protected void onRequestStart(Message msg) {
		String cTag = getRequestTag();
		// Only the round request shows the loader; the advert request does not.
		if (cTag.equals("REST_CALENDAR")) {
			activity.showLoader();
		}
	}

	@Override
	protected void onRequestSuccess(Message msg) {
		String cTag = getRequestTag();
		JSONObject obj = getResponse();
		try {
			if (cTag.equals("REST_CALENDAR")) {
				JSONObject calendarObj = JsonTool.getJsonObject(obj, "calendar");
				if (calendarObj != null) {
					Calendar calendar = new Calendar(calendarObj);
					if (calendar != null) {
						calendarConfig = calendar.getConfig();

						// The config is stored first because setupPager reads it.
						setupPager();
					}

					// The advert only loads when the response contained a calendar object.
					loadAdv();
				}
			} else if (cTag.equals("REST_ADV_CALENDAR")) {
				JSONObject advObj = JsonTool.getJsonObject(obj, "ADV");
				if (advObj != null) {
					adv = new Adv(advObj);
					adv.setPlacementId(fbBannerText, amBannerText);
					adv.showIn(this, advBox);
				}
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// Runs after either tag and after a JSON error too.
		activity.hideLoader();
	}

	private void loadAdv() {
		// The advert is fetched once per fragment, and later calls reuse the stored Adv.
		if (activity.advEnabled) {
			if (adv == null)
				startRequest(activity.getString(R.string.ep_adv), "REST_ADV_CALENDAR", params);
			else
				adv.showIn(this, advBox);
		}
	}

	@Override
	protected void onRequestFailure(Message msg) {
		activity.hideLoader();
	}

	/**
	 * One day's match list. It builds its URL from the round, day and repetition arguments,
	 * fetches the day once, and fills a MatchCalendarAdapter with the matches, each repetition
	 * block starting with a header.
	 */
	public static class CalendarPageFragment extends LegacyRestFragment {

		private FragmentActivity activity;
		private View rootView;
		private int roundId, dayId, repetitions;
		private RecyclerView recyclerView;
		private LinearLayoutManager layoutManager;
		private MatchCalendarAdapter adapter;
		private String url;
		private SwipeRefreshLayout swipeRefresh;
		private TextView lastPlayedView, placeHolderView;
		/**
		 * Stays null until a response arrives. loadMatches uses it to choose between sending a
		 * request and redisplaying.
		 */
		private Calendar calendar;
		private ProgressBar loaderBar;
		private boolean isLast = false;

		HashMap<String, String> params;

		/**
		 * The "RIPETITION" key must match, spelling included, the key read in onCreate(Bundle).
		 */
		public static CalendarPageFragment newInstance(int roundId, Day day, boolean isLast) {
			CalendarPageFragment calendarPageFragment = new CalendarPageFragment();
			// Supply round, day and repetition as arguments.
			Bundle args = new Bundle();
			args.putInt("ROUND_ID", roundId);
			args.putInt("RIPETITION", day.getRepetition());
			args.putInt("DAY_ID", day.getId());
			args.putBoolean("IS_LAST", isLast);
			calendarPageFragment.setArguments(args);
			return calendarPageFragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			activity = (FragmentActivity) getActivity();

			// Get the arguments passed in to this fragment.
			Bundle args = getArguments();
			if (args != null) {
				roundId = args.getInt("ROUND_ID", 0);
				// DAY_ID defaults to 1 here, while ROUND_ID defaults to 0.
				dayId = args.getInt("DAY_ID", 1);
				repetitions = args.getInt("RIPETITION", 0);
				isLast = args.getBoolean("IS_LAST", false);
			}

			setRetainInstance(false);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.fragment_calendar_page, container, false);
			lastPlayedView = rootView.findViewById(com.norrinor.R.id.lastPlayed);
			placeHolderView = rootView.findViewById(com.norrinor.R.id.placeHolder);
			loaderBar = rootView.findViewById(com.norrinor.R.id.loaderBar);

			// The :gid and :day placeholders are filled here, and loadMatches fills :rep with
			// "all". When repetitions is 0, the template first goes through removeUnusedParams.
			url = RestClient.replaceParam(activity.getString(R.string.ep_tournament_schedule), ":gid", "" + roundId);
			url = RestClient.replaceParam(url, ":day", "" + dayId);

			if (repetitions == 0)
				url = RestClient.removeUnusedParams(url);

			params = activity.getDefaultParams();


			initViews();
			loadMatches();
			// The last-played label shows only on the page the outer adapter marked.
			lastPlayedView.setVisibility(isLast ? View.VISIBLE : View.GONE);

			return rootView;
		}

		@Override
		public void onResume() {
			super.onResume();
			activity.onFragmentResumed();
		}

		public void loadMatches() {
			if (calendar == null)
				startRequest(RestClient.replaceParam(this.url, ":rep", "all"), "REST_CALENDAR_PAGE", params);
			else
				displayMatches();
		}

		public void initViews() {
			swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);

			swipeRefresh.setEnabled(false);
			swipeRefresh.setColorSchemeResources(R.color.apptheme);
			placeHolderView.setVisibility(View.GONE);
			loaderBar.setVisibility(View.INVISIBLE);

			recyclerView = rootView.findViewById(com.norrinor.stream.R.id.recyclerView);
			layoutManager = new LinearLayoutManager(activity);
			// The layout manager and adapter belong to this view. initViews runs on each
			// onCreateView, so a recreated view starts from an empty list.
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(layoutManager);
			adapter = new MatchCalendarAdapter(this, new ArrayList<Match>());
			recyclerView.setAdapter(adapter);

		}

		private String[] buildRepetitionTitles() {
			// Titles are indexed by repetition minus one. Two repetitions give the going and
			// return titles; any other count gives the rep_match string plus 1, 2 and so on. A
			// count of 0 gives an empty array.
			String[] titles = new String[repetitions];
			if (repetitions == 2) {
				titles[0] = activity.getString(com.norrinor.core.R.string.tt_going);
				titles[1] = activity.getString(com.norrinor.core.R.string.tt_return);
			} else {
				for (int i = 0; i < repetitions; i++) {
					titles[i] = activity.getString(com.norrinor.core.R.string.rep_match) + " " + (i + 1);
				}
			}

			return titles;
		}


		private void displayMatches() {
			if (calendar != null) {
				List<Match> matches = calendar.getMatches();
				if (matches != null && matches.size() > 0) {
					placeHolderView.setVisibility(View.GONE);
					String[] titles = buildRepetitionTitles();
					for (int k = 0; k < matches.size(); k++) {

						Match tmpMatch = matches.get(k);
						tmpMatch.setHeader("");

						// A header goes on the first match and on each match whose repetition
						// differs from the one before. For example, repetitions 1, 1, 2, 2 put the
						// going title on the first match and the return title on the third. Every
						// match's repetition must lie between 1 and repetitions, or the title
						// lookup goes out of range.
						if (repetitions > 1 && (k == 0 || (k > 0 && tmpMatch.getRepetition() != matches.get(k - 1).getRepetition()))) {
							tmpMatch.setHeader(titles[tmpMatch.getRepetition() - 1]);
						} else
							tmpMatch.setHeader("");
						adapter.addItem(tmpMatch);
					}

				} else {
					placeHolderView.setText(com.norrinor.core.R.string.no_match_schedule);
					placeHolderView.setVisibility(View.VISIBLE);
				}
			}
			loaderBar.setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onRequestStart(Message msg) {
			// The spinner only shows when nothing is listed yet.
			if (adapter.getItemCount() == 0)
				loaderBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onRequestSuccess(Message msg) {
			String cTag = getRequestTag();
			JSONObject response = getResponse();
			// This matches any tag that contains REST_CALENDAR_PAGE, not only that exact tag.
			if (cTag.contains("REST_CALENDAR_PAGE")) {
				JSONObject calendarObj = JsonTool.getJsonObject(response, "calendar");
				if (calendarObj != null) {
					try {
						calendar = new Calendar(calendarObj);
						displayMatches();
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				}

			}
			// Hidden whether or not the response parsed.
			loaderBar.setVisibility(View.INVISIBLE);

		}

		@Override
		protected void onRequestFailure(Message msg) {
			loaderBar.setVisibility(View.INVISIBLE);
		}
	}
}
