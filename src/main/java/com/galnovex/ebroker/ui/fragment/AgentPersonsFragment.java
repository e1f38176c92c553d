/*
 * Shows the agents of the current city as an alphabetically indexed list and offers a hotline dial
 * button. onViewCreated wires the list, the index bar and the hotline, then starts queryData,
 * which runs the agent query in a ProgressDialogTask. setSections sorts the results by first
 * letter, using the pinyin initial for CJK names, and feeds them to the adapter and the index bar.
 * The fragment listens on the UI bus from onCreateView until onDestroyView, and each
 * PersonConditionEvent replaces the request body and reloads. Dialing checks CALL_PHONE at runtime
 * first, and the permission answer comes back through onRequestPermissionsResult with request code
 * 400.
 */
package com.galnovex.ebroker.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AgentPersonItem;
import com.galnovex.ebroker.data.entity.PersonListBody;
import com.galnovex.ebroker.data.event.PersonConditionEvent;
import com.galnovex.ebroker.ui.activity.agent.AgentPersonActivity;
import com.galnovex.ebroker.ui.adapter.AgentPersonIndexAbleAdapter;
import com.galnovex.ebroker.ui.view.IndexBar;
import com.galnovex.ebroker.util.NoticeInfoUtil;
import com.galnovex.ebroker.util.PermissionManager;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.github.promeg.pinyinhelper.Pinyin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class AgentPersonsFragment extends BaseFragment {

    private ListView listView;
    private IndexBar indexBar;
    private AgentPersonIndexAbleAdapter indexAbleAdapter;
    private String[] mselects;
    /**
     * Sorted copy of the last result; setSections clears and refills this one list instead of
     * replacing it.
     */
    private List<AgentPersonItem> sections = new ArrayList<>();
    /**
     * onCreateView writes cityId into whatever body is current at that moment, including one given
     * through setParams. Later condition events replace the whole body.
     */
    private PersonListBody requestBody = new PersonListBody();
    TextView tvMessage;
    /**
     * Permissions checked before dialing and requested with code 400.
     */
    private final String[] PHONE_PERMISSION = new String[]{
            Manifest.permission.CALL_PHONE};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Registering here pairs with unregistering in onDestroyView, so condition events arrive
        // only while the fragment has a view.
        DataModule.uiBus().register(this);
        requestBody.cityId = DataModule.instance().getLocation().getCityId();
        View view = inflater.inflate(R.layout.fragment_agent_persons, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataModule.uiBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indexAbleAdapter = new AgentPersonIndexAbleAdapter(getActivity());
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(indexAbleAdapter);
        // Tapping a row opens the detail screen for that agent's id.
        indexAbleAdapter.setOnItemClickListener(new AgentPersonIndexAbleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AgentPersonItem item = indexAbleAdapter.getItem(position);
                startActivity(AgentPersonActivity.actionView(getActivity(), item.id));
            }
        });

        TextView tvTel = (TextView) view.findViewById(R.id.tv_tel);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        // The hotline number shown and dialed depends on isHK, and callPhone makes the same
        // choice, so the label and the dialed number match.
        if (DataModule.instance().isHK()) {
            tvTel.append("  852-55501234");
        } else {
            tvTel.append("  021-55501234");
        }
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // hotLineClick runs before the permission check, so it fires even when no dial
                // follows.
                hotLineClick("", 3); //热线点击数据
                // Before Android 6.0 permissions are granted at install time, so the dialer opens
                // directly. From 6.0 on, a missing CALL_PHONE leads to a notice and a runtime
                // request instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionManager.getInstance().lacksPermissions(getActivity(), PHONE_PERMISSION)) {
                        //弹框提示
                        NoticeInfoUtil.noticeInfoSeccess(getActivity(), "联系代理人，请允许应用\"拨打电话\"权限");
                        //运行时动态申请权限
                        requestPermissions(PHONE_PERMISSION, 400);
                    } else {
                        callPhone();
                    }
                } else {
                    callPhone();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        indexBar = (IndexBar) view.findViewById(R.id.index_bar);
        // The index bar receives its indexer only in setSections, once data is there. A selected
        // index scrolls the list to that position.
        indexBar.setListView(listView);
        indexBar.setCallback(new IndexBar.SelectCallback() {
            @Override
            public void onSelect(int idx) {
                // scroll-to idx
                listView.setSelection(idx);
            }
        });
        // Runs last, after every view that setSections touches has been looked up.
        queryData();
    }

    private void callPhone() {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        if (DataModule.instance().isHK()) {
            intent.setData(Uri.parse("tel:852-55501234"));
        } else {
            intent.setData(Uri.parse("tel:021-55501234"));
        }
        startActivity(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request delivers empty arrays, hence the length checks. Only the first
        // permission is examined.
        if (requestCode == 400 && permissions.length > 0 && grantResults.length > 0) {
            String permission = (permissions)[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                PermissionManager.getInstance().toastTip(getActivity(), permission);
            }
        }
    }

    private void queryData() {
        // Each call starts a new task on the default thread pool. Success goes to setSections, and
        // failure goes to a toast.
        new ProgressDialogTask<Void, Void, List<AgentPersonItem>>(getActivity()) {

            @Override
            protected List<AgentPersonItem> doTask(Void... voids) throws Exception {
                return DataModule.instance().queryAgentPersonList(requestBody);
            }

            @Override
            protected void onSuccess(List<AgentPersonItem> customerDetailBodies) {
                super.onSuccess(customerDetailBodies);
                setSections(customerDetailBodies);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The check skips the toast when the fragment is detached or its activity is
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toaster.show(getActivity(), e, "加载代理人出错");
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Null or empty input shows the no-agent message and skips the sort, setItems and setIndexer.
     */
    public void setSections(List<AgentPersonItem> sections) {
        this.sections.clear();
        if (sections != null) this.sections.addAll(sections);
        if ((sections == null | this.sections.size() == 0)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(getString(R.string.No_agent_information));

        } else {
            tvMessage.setVisibility(View.GONE);
            // sort
            Collections.sort(this.sections, new Comparator<AgentPersonItem>() {
                @Override
                public int compare(AgentPersonItem lhs, AgentPersonItem rhs) {
                    String lhsSortLetters = String.valueOf(lhs.name.charAt(0)).toUpperCase();
                    String rhsSortLetters = String.valueOf(rhs.name.charAt(0)).toUpperCase();

                    if (isChinese(lhsSortLetters)) {
                        lhsSortLetters = String.valueOf(Pinyin.toPinyin(lhs.name.charAt(0)).toUpperCase().charAt(0));
                    }
                    if (isChinese(rhsSortLetters)) {
                        rhsSortLetters = String.valueOf(Pinyin.toPinyin(rhs.name.charAt(0)).toUpperCase().charAt(0));
                    }

                    return lhsSortLetters.compareTo(rhsSortLetters);
                }
            });
            // The adapter gets the rows before it is set as the bar's indexer, so the bar reads
            // the adapter once it already holds the new data.
            indexAbleAdapter.setItems(this.sections);
            indexBar.setIndexer(indexAbleAdapter);
        }

    }

    /**
     * True only when the whole string is a single character between U+4E00 and U+9FA5, the basic
     * CJK unified ideograph block. The comparator always passes one character.
     */
    public boolean isChinese(String strName) {
        Pattern pattern1 = Pattern.compile("[0-9]*");
        Pattern pattern2 = Pattern.compile("[a-zA-Z]");
        Pattern pattern3 = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher1 = pattern1.matcher(strName);
        Matcher matcher2 = pattern2.matcher(strName);
        Matcher matcher3 = pattern3.matcher(strName);
        matcher1.matches();
        matcher2.matches();
        if (matcher3.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Returns this for chaining and does not reload. The body takes effect at the next queryData,
     * which onViewCreated runs.
     */
    public AgentPersonsFragment setParams(PersonListBody body) {
        requestBody = body;
        return this;
    }

    @Subscribe
    public void onConditionChanged(PersonConditionEvent event) {
        if (null != event && null != event.body) {
            Log.e("args", "onConditionChanged" + "\n" + event.body);
            requestBody = event.body;
            queryData();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
