/*
 * Supplies contact rows to a list whose rows are grouped under letter sections with a header that
 * stays pinned at the top. Sections come from two parallel lists, titles and the first row
 * position of each, and both must be in the same ascending order. Each row shows its section
 * header only on the first row of a section, and never in search mode. Tapping a row opens the
 * contact detail screen, and tapping the phone icon asks for permission and confirmation before
 * dialling. Scroll events are passed back to the list so it can ask this adapter how to draw the
 * pinned header.
 */
package view.PinnedHeaderListView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvador.braleto.braleto.activity.ActivityPermissionAssist;
import com.solvador.braleto.braleto.activity.contacts.ContactsPersonDetailActivity;
import com.solvador.braleto.braleto.model.contacts.ConstactModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.DialogClickInterface;
import com.solvador.braleto.braleto.utils.DialogUtil;
import com.solvador.braleto.braleto.utils.PermissionRxUtil;
import com.braleto.youzhitu.R;

import java.util.Arrays;
import java.util.List;

public class FriendsAdapter extends BaseAdapter implements SectionIndexer,
	PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
	private List<ConstactModel> mDatas;
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * Index i of both lists describes section i: its title and the row where it starts, e.g.
	 * titles [A, B, C] with starts [0, 3, 7].
	 */
	private List<String> mFriendsSections;
	private List<Integer> mFriendsPositions;
	/**
	 * Always reset to -1 before it is compared, so each call to getPinnedHeaderState works out the
	 * state again.
	 */
	private int mLocationPosition = -1;
	private ActivityPermissionAssist permissionAssist;
	private boolean isSearch;

	public FriendsAdapter(Activity context, List<ConstactModel> datas,
			List<String> friendsSections, List<Integer> friendsPositions, ActivityPermissionAssist permissionAssist) {
		this.inflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.mContext = context;
		this.mFriendsSections = friendsSections;
		this.mFriendsPositions = friendsPositions;
		this.permissionAssist = permissionAssist;
	}

	/**
	 * Replaces the rows but keeps the section lists, which is why search mode hides the headers.
	 * No change notification is raised here.
	 */
	public void setDatas(List<ConstactModel> datas, boolean isSe) {
		this.mDatas = datas;
		this.isSearch = isSe;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Computed before the view is reused so the header decision below matches this row.
		final int section = getSectionForPosition(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item, null);
		}

		LinearLayout mHeaderParent = (LinearLayout) convertView
				.findViewById(R.id.friends_item_header_parent);
		// Search results can come in any order, so section headers would be wrong and are hidden.
		if(isSearch){
			mHeaderParent.setVisibility(View.GONE);
		}else {
			mHeaderParent.setVisibility(View.VISIBLE);
			TextView mHeaderText = (TextView) convertView
					.findViewById(R.id.friends_item_header_text);
			// The header appears only on the row where its section starts. With starts [0, 3, 7],
			// rows 0, 3 and 7 show headers and rows 1, 2, 4 to 6 and 8 onward do not.
			if (getPositionForSection(section) == position) {
				mHeaderParent.setVisibility(View.VISIBLE);
				mHeaderText.setText(mFriendsSections.get(section));
			} else {
				mHeaderParent.setVisibility(View.GONE);
			}
		}
		RelativeLayout layoutItem = (RelativeLayout) convertView.findViewById(R.id.contacts_list_layout);
		// Reads the list inside the click handler, so it uses the list in place at click time, at
		// the position this view was last bound to.
		layoutItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, ContactsPersonDetailActivity.class);
				intent.putExtra("CONTACT_PHONE_EXTRA", mDatas.get(position).getPhone());
				intent.putExtra("CONTACT_ROLETYPE_EXTRA", mDatas.get(position).getRoleType());
				mContext.startActivity(intent);
			}
		});
		TextView textView = (TextView) convertView
				.findViewById(R.id.friends_item);//联系人名字
		final ImageView contacts_list_img = (ImageView) convertView.findViewById(R.id.contacts_list_img);//联系人头像
		ImageView contacts_phone = (ImageView) convertView.findViewById(R.id.contacts_phone);
		// Captured now so the dial button keeps this row's number even after the view is reused.
		final String phoneNum = mDatas.get(position).getPhone();
		contacts_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callPhone(phoneNum);
			}
		});
		// A new cache helper is made for each bound row; any failure while showing the photo is
		// printed and the row still gets its name.
		BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(mContext);
		try {
			bitmapCacheUtils.display(contacts_list_img, mDatas.get(position).getPhoto());
		} catch (Exception e) {
			e.printStackTrace();
		}
		textView.setText(mDatas.get(position).getName());
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Nothing happens if permission is refused. If it is granted, a dialog shows the number and
	 * dials only when the call button is pressed.
	 */
	public void callPhone(final String phone) {
		permissionAssist.permissionCallphone(new PermissionRxUtil.ApplyEvent() {
			@Override
			public void accept(Boolean b) {
				if (b) {
					DialogUtil.showDialogView(mContext, phone, "取消", "呼叫", new DialogClickInterface() {
						@Override
						public void cancel() {

						}

						@Override
						public void ensure() {
							//用intent启动拨打电话
							Intent intent = new Intent();
							// ACTION_CALL dials straight away without the dialler screen, which is
							// why permission and the dialog come first.
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + phone));
							mContext.startActivity(intent);
						}
					});
				}
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Lets the list reposition its pinned header as the first visible row changes.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {

		// 0: header gone, 1: header visible, 2: header pushed up
		if (position < 0) {
			return 0;
		}

		// Returns 2 when the row is the last one of its section, so the next section's header
		// pushes the pinned one up, and 1 otherwise. With starts [0, 3, 7], row 2 gives 2 and row
		// 4 gives 1.
		if (mLocationPosition == -1 || mLocationPosition != position) {
			mLocationPosition = -1;
			int section = getSectionForPosition(position);
			int nextSectionPosition = getPositionForSection(section + 1);

			// The last section has no next start (-1), so its rows always return 1.
			if (nextSectionPosition != -1
					&& position == nextSectionPosition - 1) {
				return 2;
			}

			return 1;
		}

		return 0;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = getSectionForPosition(position);

		// The title comes from a fresh array copy of the section list, indexed by the section that
		// holds the given row.
		String title = (String) getSections()[section];
		((TextView) header.findViewById(R.id.friends_list_header_text))
			.setText(title);
	}

	@Override
	public Object[] getSections() {

		return mFriendsSections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {

		// Out-of-range sections return -1, which callers use as "no next section".
		if (section < 0 || section >= mFriendsSections.size()) {
			return -1;
		}

		return mFriendsPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {

		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// Searches the ascending start positions. An exact hit gives the section index directly; a
		// miss returns minus the insertion point minus one.
		int index = Arrays.binarySearch(mFriendsPositions.toArray(),
				position);

		// For a miss, -index-2 is the insertion point minus one, which is the section that started
		// before this row. With starts [0, 3, 7] and row 5, the search returns -3, giving section
		// 1.
		return index >= 0 ? index : -index - 2;
	}

}
