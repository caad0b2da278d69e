package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;

import app.booths.SocialLinkClickListener;

/**
 * One exhibitor, passed as the "booth" extra: its name, booth number, description and website,
 * a button for each social link it has, its co-exhibitors' row and a row for each staff member.
 */
public class BoothDisplayActivity extends BaseActivity {
	public BoothData booth = null;

	@Override
	public final void initViews() {
		menuHelper = new LeadListMenuOption(3, getConference2());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		booth = (BoothData) getIntent().getSerializableExtra("booth");
		setContentViewAndBind(R.layout.booth_display);
		((TextView) findViewById(R.id.booth_name)).setText(booth.getCompanyDisplayName(false));
		((TextView) findViewById(R.id.booth_number)).setText(booth.getCompanyBoothNumber());
		((TextView) findViewById(R.id.booth_description)).setText(booth.getCompanyDescriptionLong());
		((TextView) findViewById(R.id.booth_website)).setText(booth.getCompanyWebsite());
		// The link types SocialLinkClickListener opens: 0 Facebook, 1 LinkedIn, 2 Twitter, 3 Instagram.
		int[] buttons = {R.id.booth_facebook, R.id.booth_linkedin, R.id.booth_twitter, R.id.booth_instagram};
		String[] links = {booth.getCompanyFacebook(), booth.getCompanyLinkedIn(), booth.getCompanyTwitter(),
				booth.getCompanyInstagram()};
		for (int i = 0; i < buttons.length; i++) {
			View button = findViewById(buttons[i]);
			button.setOnClickListener(new SocialLinkClickListener(this, i));
			button.setVisibility(com.bumptech.glide.c_2.F(links[i]) ? View.VISIBLE : View.GONE);
		}
		// The companies sharing the booth open on their own screen.
		View coExhibitors = findViewById(R.id.booth_co_exhibitors);
		coExhibitors.setVisibility(booth.getCoExhibitors().isEmpty() ? View.GONE : View.VISIBLE);
		coExhibitors.setOnClickListener(v -> startActivity(new Intent(this, CoExhibitorActivity.class).putExtra("booth", booth)));
		// A row for each staff member opens that member's screen (ExhibitorStaffDisplayActivity).
		ViewGroup staffList = findViewById(R.id.booth_staff);
		for (BoothStaffItem item : booth.getStaff()) {
			TextView row = new TextView(this);
			row.setText(item.getFirstName() + " " + item.getLastName());
			row.setOnClickListener(v -> startActivity(new Intent(this, ExhibitorStaffDisplayActivity.class)
					.putExtra("booth", booth).putExtra("boothstaffid", item.getStaffId())));
			staffList.addView(row);
		}
	}
}
