/*
 * Shows a school's introduction tab: expandable intro text, up to two phone numbers that open the
 * dialer, a website with a copy button, a two-slice gender pie chart and a horizontal gallery of
 * remote images. onViewCreated binds the views and attaches one shared click listener. The host
 * then calls setIntroductionInformations, which fills each section or hides it when its input is
 * empty. Vertical scrolling and gallery swipes each debounce their own tracking event on the
 * shared Handler, and onDestroyView cancels both.
 */
package com.solrotra.solrotra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SchoolIntroductionFragment extends Fragment {

    private ScrollView scrollView;
    private RelativeLayout intro_title_layout, intro_layout, contact_title_layout,
             gender_title_layout, gender_layout, gallery_title_layout;
    private ExpandableTextView introduction;
    private LinearLayout phone_layout, website_layout, school_gallery_list;
    private RelativeLayout phone_1_layout, phone_2_layout;
    private TextView phone_1_text, phone_2_text, phone_1, phone_2, gender_male, gender_female,
                       url_text, copy_btn, tv_copyright;
    private PieChart gender_chart;
    private HorizontalScrollView horizontalScrollView;
    private boolean expanded = false;

    /**
     * setIntroductionInformations stores these values, and the click listener reads them when copy
     * or dial is tapped.
     */
    private String url, phone_1_number, phone_2_number;
    private Handler mHandler = new Handler();
    /**
     * This holds the hole color for the gender chart. onViewCreated resolves theme attributes into
     * it.
     */
    private TypedValue piechart_bg = new TypedValue();

    private OnFragmentInteractionListener mListener;

    private MyGlobals myGlobals;

    public SchoolIntroductionFragment() {
        // Required empty public constructor
    }

    public static SchoolIntroductionFragment newInstance() {
        return new SchoolIntroductionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myGlobals = new MyGlobals(getActivity());
        return inflater.inflate(R.layout.fragment_school_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myGlobals = new MyGlobals(getActivity());

        piechart_bg = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.bgColor, piechart_bg, true);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        intro_title_layout = (RelativeLayout) view.findViewById(R.id.intro_title_layout);
        intro_layout = (RelativeLayout) view.findViewById(R.id.intro_layout);
        introduction = (ExpandableTextView) view.findViewById(R.id.etv_intro);

        contact_title_layout = (RelativeLayout) view.findViewById(R.id.contact_title_layout);
        phone_layout = (LinearLayout) view.findViewById(R.id.phone_layout);
        phone_1_layout = (RelativeLayout) view.findViewById(R.id.phone_1_layout);
        phone_2_layout = (RelativeLayout) view.findViewById(R.id.phone_2_layout);
        phone_1_text = (TextView) view.findViewById(R.id.phone_1_text);
        phone_2_text = (TextView) view.findViewById(R.id.phone_2_text);

        phone_1 = (TextView) view.findViewById(R.id.phone_1);
        phone_2 = (TextView) view.findViewById(R.id.phone_2);
        website_layout = (LinearLayout) view.findViewById(R.id.website_layout);

        gender_title_layout = (RelativeLayout) view.findViewById(R.id.gender_title_layout);
        gender_layout = (RelativeLayout) view.findViewById(R.id.gender_layout);
        gender_chart = (PieChart) view.findViewById(R.id.gender_chart);

        gender_male = (TextView) view.findViewById(R.id.gender_male);
        gender_female = (TextView) view.findViewById(R.id.gender_female);

        url_text = (TextView) view.findViewById(R.id.url_text);
        copy_btn = (TextView) view.findViewById(R.id.copy_btn);

        gallery_title_layout = (RelativeLayout) view.findViewById(R.id.gallery_title_layout);
        tv_copyright = (TextView) view.findViewById(R.id.tv_copyright);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_scroll_view);
        school_gallery_list = (LinearLayout) view.findViewById(R.id.school_gallery_list);

        // All three views share one listener, which chooses its action by view id.
        copy_btn.setOnClickListener(listener);
        phone_1.setOnClickListener(listener);
        phone_2.setOnClickListener(listener);

        // These scroll listeners need API 23, so on older devices neither tracking event is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mHandler.removeCallbacks(detect_scrolling);
                    mHandler.postDelayed(detect_scrolling, 5000);
                }
            });

            // The gallery has its own runnable, so page scrolls and gallery swipes debounce
            // independently, each firing 5 seconds after its own last movement.
            horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mHandler.removeCallbacks(detect_horizontal_scrolling);
                    mHandler.postDelayed(detect_horizontal_scrolling, 5000);
                }
            });
        }

        // This resolves into the same TypedValue as bgColor above, so when this attribute
        // resolves, its value is what the gender chart later uses as its hole color.
        getActivity().getTheme().resolveAttribute(R.attr.bgColor12, piechart_bg, true);
    }

    /**
     * Must run after onViewCreated, because it writes into the bound views. The first contact
     * string becomes phone 1 and the second becomes phone 2. An empty array hides the whole phone
     * block, while a single element hides only the second row. If a JSONException is thrown,
     * processing stops there and the sections already filled stay as they are.
     */
    public void setIntroductionInformations(JSONArray contactInformation, String website, int male_population,
                                       int female_population, String intro, JSONArray school_image) {
        try {
            if (contactInformation.length() > 0) {
                phone_1_number = contactInformation.getString(0);
            }
            else {
                phone_1_layout.setVisibility(View.GONE);
                phone_layout.setVisibility(View.GONE);
            }

            if (contactInformation.length() > 1) {
                phone_2_number = contactInformation.getString(1);
            }
            else {
                phone_2_layout.setVisibility(View.GONE);
            }

            // With only one number, phone_2_number keeps whatever value it held before, which is
            // null on the first call, but its row is already hidden.
            phone_1_text.setText(phone_1_number);
            phone_2_text.setText(phone_2_number);

            if (intro.length() > 0) {
                // Two ideographic spaces are put in front of the text to indent its first line.
                introduction.setContent("　　" + intro);
                introduction.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                    @Override
                    public void onClick(StatusType type) {
                        if (type == StatusType.STATUS_EXPAND) {
                            getActivity();
                        }
                    }
                });
            } else {
                intro_title_layout.setVisibility(View.GONE);
                intro_layout.setVisibility(View.GONE);
            }

            // The chart needs both counts above zero. For example, 100 and 0 hides the chart
            // together with its title.
            if (male_population > 0 && female_population > 0) {
                List<PieEntry> entries = new ArrayList<PieEntry>();
                entries.add(new PieEntry(male_population,"Male"));
                entries.add(new PieEntry(female_population,"Female"));

                // The legend is turned off below, so this data set label is never shown.
                PieDataSet dataSet = new PieDataSet(entries, "Gender Ratio");
                dataSet.setDrawValues(false);

                PieData data = new PieData(dataSet);

                int blue = Color.parseColor("#40A7DF");
                int orange = Color.parseColor("#FC9131");
                List<Integer> colors = new ArrayList<Integer>();

                // The colors follow entry order, so the first color goes to the male slice and the
                // second to the female slice.
                colors.add(blue);
                colors.add(orange);

                dataSet.setColors(colors);
                data.setDrawValues(false);
                gender_chart.setData(data);
                gender_chart.invalidate();

                gender_chart.getLegend().setEnabled(false);
                gender_chart.getDescription().setEnabled(false);
                gender_chart.setDrawEntryLabels(false);

                // The numbers are shown exactly as passed, with a percent sign added. For example,
                // 55 and 45 show as "55%" and "45%", and the slices are sized by the ratio of the
                // two values.
                gender_male.setText(male_population + "%");
                gender_female.setText(female_population + "%");

                gender_chart.setDrawHoleEnabled(true);
                gender_chart.setHoleColor(piechart_bg.data);
            } else {
                gender_title_layout.setVisibility(View.GONE);
                gender_layout.setVisibility(View.GONE);
            }

            // An empty website string hides the website row, and url keeps its earlier value.
            if (website.length() > 0) {
                url = website;
                url_text.setText(url);
            } else {
                website_layout.setVisibility(View.GONE);
            }

            // Each element is read as an image URL. Rows are appended in array order, and Picasso
            // shows the placeholder until the download completes.
            if (school_image.length() > 0) {
                for (int i = 0; i < school_image.length(); i++) {
                    View item = getLayoutInflater().inflate(R.layout.item_school_image, null);
                    final ImageView image = (ImageView) item.findViewById(R.id.image);

                    Picasso.get().load(school_image.getString(i)).placeholder(R.mipmap.bg_solrotra_placeholder).into(image);
                    school_gallery_list.addView(item);

                    // Tapping an image only sends a tracking event.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myGlobals.track("G0308-点击院校风光图片","","");
                        }
                    });
                }
            } else {
                gallery_title_layout.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.GONE);
                tv_copyright.setVisibility(View.GONE);
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The vertical scroll listener posts this runnable, and it sends the page-scroll tracking
     * event for the introduction tab.
     */
    private Runnable detect_scrolling = new Runnable() {
        @Override
        public void run() {
            myGlobals.track("G0304-滑动院校详情页", "页面", "院校详情页-简介");
        }
    };

    /**
     * The gallery scroll listener posts this runnable, and it sends the image-swipe tracking
     * event.
     */
    private Runnable detect_horizontal_scrolling = new Runnable() {
        @Override
        public void run() {
            myGlobals.track("G0307-左右滑动院校风光图片", "","");
        }
    };

    /**
     * Copy puts url on the clipboard as plain text and shows a toast. The phone cases open the
     * dialer with the number filled in; ACTION_DIAL does not place the call, so no call permission
     * is involved.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.copy_btn:
                    myGlobals.track("G0306-点击网址【复制】按钮", "", "");
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("School URL", url);
                    clipboard.setPrimaryClip(clip);

                    SolrotraToast.showMiddleToast("网址已复制", false);
                    return;

                case R.id.phone_1:
                    myGlobals.track("G0305-点击电话【拨打】按钮", "", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone_1_number));
                    startActivity(intent);
                    return;

                case R.id.phone_2:
                    myGlobals.track("G0305-点击电话【拨打】按钮", "", "");
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    intent2.setData(Uri.parse("tel:" + phone_2_number));
                    startActivity(intent2);
                    return;
            }
        }
    };

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // Both pending tracking posts are cancelled, so neither can fire after the view has gone.
        mHandler.removeCallbacks(detect_scrolling);
        mHandler.removeCallbacks(detect_horizontal_scrolling);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
