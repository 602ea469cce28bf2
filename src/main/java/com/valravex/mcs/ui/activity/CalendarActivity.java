/*
 * Shows a month calendar and, for a tapped date, the user's shift, clock-in and clock-out records,
 * with late, early-leave and hours-worked labels. initView reads the uid and name from preferences
 * and builds the calendar over a wide date range with thirty days of fixed sample marks. Selecting
 * a date asks the presenter for that day's record. The answer comes back through
 * onTypePunchdescmap, which fills or clears the shared views and uses timeCompare on HH:mm strings
 * to judge each punch against the shift bounds.
 */
package com.valravex.mcs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.CalendarContract;
import com.valravex.mcs.mvp.model.CalendarModel;
import com.valravex.mcs.mvp.presenter.CalendarPresenter;
import com.valravex.mcs.view.celendar.CollapseCalendarView;
import com.valravex.mcs.view.celendar.manager.CalendarManager;
import com.valravex.mcs.view.utils.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarActivity  extends BaseActivity<CalendarPresenter,CalendarModel>implements
        CalendarContract.View
{

    @BindView(R.id.ui_title)TextView mTitle;
    @BindView(R.id.tv_calendar_name)TextView mName;
    @BindView(R.id.tv_calendar_day)TextView mDay;
    @BindView(R.id.tv_calendar_bc)TextView mBc;
    @BindView(R.id.tv_calendar_to_work)TextView mToWork;
    @BindView(R.id.tv_calendar_off_work)TextView mOffWork;
    @BindView(R.id.tv_calendar_to_work_type)TextView mToWorkType;
    @BindView(R.id.tv_calendar_off_work_type)TextView mOffWorkType;
    @BindView(R.id.rl_to_work)RelativeLayout mRlTo;
    @BindView(R.id.rl_off_work)RelativeLayout mRlOff;
    @BindView(R.id.tv_calendar_all)TextView mAll;

    private CollapseCalendarView calendarView;
    private boolean show=false;
    private CalendarManager mManager;
    private SimpleDateFormat sdf;
    private String uid;
    private JSONObject json;

    /**
     * Opens this screen from any activity, and finishes the caller when isFinish is true.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity,CalendarActivity.class);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }
    @Override
    public void initView() {
        mTitle.setText("考勤统计");
        //获取
        uid=PreferencesManager.getString("uid");
        String name=PreferencesManager.getString("name");
        mName.setText(name);
        initCalendarView();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @OnClick({R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            default:
                break;
        }
    }
    public void initCalendarView(){
        sdf=new SimpleDateFormat("yyyy-MM-dd");
        calendarView = findViewById(R.id.calendar);
        // The calendar starts on today in month view, bounded from year 100 of the current date to
        // a hundred years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now()
                .plusYears(100));
        mManager.setMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void monthChange(String dateInfo,LocalDate selectDate) {
            }
        });
        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                mDay.setText(date.toString());
                // LocalDate.toString gives yyyy-MM-dd, which is used both as the shown label and
                // as the date sent with the uid; the reply arrives in onTypePunchdescmap.
                mPresenter.getTypedescmap(ApiParamUtil.getcalendarday(uid,date.toString()));
            }
        });
        //模拟数据

        Calendar calendar=Calendar.getInstance();
        // Calendar months count from zero, so 9 is October, and the lenient day 0 rolls back to
        // September 30, which becomes the first key.
        calendar.set(Calendar.MONTH,9);
        calendar.set(Calendar.DAY_OF_MONTH,0);
        json=new JSONObject();
        // This covers thirty consecutive days from that start. Days 0 to 6 are marked 休, days 7 to
        // 10 are marked 班, and the rest have no type. Every third day (0, 3, 6 and so on) also
        // gets an empty list, and keys are sdf's yyyy-MM-dd strings.
        for(int i=0;i<30;i++){
            try {
                JSONObject js=new JSONObject();
                if(i<=6){
                    js.put("type","休");
                }else if(i>6&&i<11){
                    js.put("type","班");
                }
                if(i%3==0){
                    JSONArray jarry=new JSONArray();
                    js.put("list",jarry);
                }
                json.put(sdf.format(calendar.getTime()),js);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        calendarView.setArrayData(json);
        calendarView.init(mManager);
        //农历日期
        calendarView.showChinaDay(show);
        // showChinaDay got the flag's initial false; the flip only matters for a later call.
        show=!show;

    }

    @Override
    public void onTypePunchdescmap(PunchBean bean) {
        // duration is a range such as 09:00-18:00, and splitting on the dash gives the shift start
        // and end used below.
        String duration= bean.getDuration();
        mBc.setText("班次" +duration );
        String[] arr=duration.split("-");
        String shiftStart=arr[0];
        String shiftEnd=arr[1];
        String start_time= bean.getLog().getStart_time();
        String closing_time= bean.getLog().getClosing_time();
        //上班打卡
        if(start_time!=null){
            start_time=DateUtil.Hourmin(start_time);
            mToWork.setText("上班打卡"+start_time);
            // A punch later than the shift start gives 3 and reads as late, for example 09:00
            // against 09:05. An equal, earlier or unparsable (0) punch reads as normal.
            int sf=timeCompare(shiftStart,start_time);
            if(sf==3){
                mToWorkType.setText("迟到");
                mToWorkType.setBackgroundResource(R.drawable.shape_bg_orgr);
            }else {
                mToWorkType.setText("正常");
                mToWorkType.setBackgroundResource(R.drawable.shape_bg_bule);
            }
            // This is overwritten below when a clock-out exists.
            mAll.setText("今日打卡1次，工作共计");
            mRlTo.setVisibility(View.GONE);
        }else {
            // Text and background are cleared here (0 removes the background) so the previous
            // date's values do not linger, since the same views serve every selected date.
            mToWork.setText("");
            mToWorkType.setText("");
            mToWorkType.setBackgroundResource(0);
            mAll.setText("");
            mRlTo.setVisibility(View.VISIBLE);
        }
        //下班打卡
        if(closing_time!=null){
            String offWorkTime=DateUtil.Hourmin(closing_time);
            mOffWork.setText("下班打卡"+offWorkTime);
            // Leaving at or after the shift end (3 or 2) is normal. Leaving earlier (1) or an
            // unparsable time (0) is marked early; for example, 18:00 against 17:30 gives 1.
            int sf2=timeCompare(shiftEnd,offWorkTime);
            if(sf2==3||sf2==2){
                mOffWorkType.setText("正常");
                mOffWorkType.setBackgroundResource(R.drawable.shape_bg_bule);
            }else {
                mOffWorkType.setBackgroundResource(R.drawable.shape_bg_orgr);
                mOffWorkType.setText("早退");
            }

            //计算下班时长
           String total= DateUtil.getTimeDifferenceHour(start_time, offWorkTime);
            // The hour-difference string is rounded to one decimal, half-up, so 8.25 shows as 8.3.
            BigDecimal   b   =   new   BigDecimal(Double.parseDouble(total));
           double  time12= b.setScale(1,   BigDecimal.ROUND_HALF_UP).doubleValue();
            mAll.setText("今日打卡2次，工作共计"+time12+"小时");
            mRlOff.setVisibility(View.GONE);
        }else {
            mOffWork.setText("");
            mOffWorkType.setText("");
            mOffWorkType.setBackgroundResource(0);
            mRlOff.setVisibility(View.VISIBLE);
        }




    }
    /**
     * 比较两个 时间 if before = 1 ;if equals = 2 if after = 3 否则抛出异常 返回 0
     **/
    public static int timeCompare(String before, String after) {
        // The result stays 0 if either string fails to parse as HH:mm.
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = sdf.parse(before);
            Date date2 = sdf.parse(after);
            // Both times parse onto the same default day, so only hours and minutes are compared,
            // and exactly one of the three checks holds.
            if (date2.getTime() < date1.getTime()) {
                result = 1;
            }
            if (date2.getTime() == date1.getTime()) {
                result = 2;
            }
            if (date2.getTime() > date1.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
        }

        return result;
    }

    }
