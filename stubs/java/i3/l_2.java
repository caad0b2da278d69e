// Stands in for Glide's SupportRequestManagerFragment.
package i3;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

public class l_2 extends SupportRequestManagerFragment {
}
