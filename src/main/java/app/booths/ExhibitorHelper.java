/*
 * Behaviour is selected by the int type given at construction, across many unrelated callback
 * interfaces. Most methods are empty or return fixed values, and only some of them switch on type.
 * The class computes tab indicator bounds for a TabLayout and moves them between tabs during a
 * swipe. It reacts to image load results and creates either lists, pooled objects or SHA-256
 * digest holders. It also routes scanned codes to a booth screen or a URL, and rewraps the
 * factories of named Firebase components.
 */
package app.booths;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import animation.Interpolation;
import app.database.DataLoader;
import app.database.QueryParams;
import app.misc.shared.LoadFailure;
import app.photo.PhotoHelper;
import app.source.ListSource;
import cache.CacheKeyUpdater;

import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.components.ComponentRegistrar;
import com.nostra13.universalimageloader.core.assist.FailReason;

import components.ComponentSpec;
import factories.ObjectFactory;
import functions.Action;
import functions.Func;
import functions.RequestAttributes;
import hashing.MessageDigestHolder;
import images.ImageLoadListener;
import images.MemoryCacheManager;
import keys.KeyGenerator;
import navigation.PresentationNavigator;
import plugins.PluginRegistry;
import pool.PooledObject;
import progress.ProgressListener;
import screens.IntentFactory;
import screens.MenuCallback;
import screens.MenuOptions;
import tabs.TabContentView;
import tasks.ContactAddParams;
import tasks.ContactAddTask;
import util.SyncResultCallable;
import wrappers.ComponentFactoryWrapper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExhibitorHelper  implements ScanHandler, ListSource, ImageLoadListener, ProgressListener, CacheKeyUpdater, MenuOptions, ObjectFactory, KeyGenerator, SuccessContinuation, Action, Func {
   public final int type;

   public ExhibitorHelper(int type) {
      this.type = type;
   }

   // Bounds of the visible tab content, widened to at least 24dp and centred in the tab.
   public static RectF getTabBounds(TabLayout tabLayout, View tabView) {
      // A missing tab gives an all-zero RectF, so an indicator moving to or from it uses 0 edges.
      if (tabView == null) {
         return new RectF();
      } else if (!tabLayout.isTabIndicatorFullWidth() && tabView instanceof TabContentView) {
         TabContentView tabViewObj = (TabContentView)tabView;
         View[] views = new View[]{tabViewObj.textView, tabViewObj.iconView, tabViewObj.customView};
         int left = 0;
         int tabLeft = 0;
         int viewsPresent = 0;

         // Visibility 0 is View.VISIBLE. The first visible child seeds both the left and right
         // values, and later ones widen them to the minimum left and maximum right.
         for(int i = 0; i < 3; ++i) {
            View child = views[i];
            if (child != null && child.getVisibility() == 0) {
               if (viewsPresent != 0) {
                  tabLeft = Math.min(tabLeft, child.getLeft());
               } else {
                  tabLeft = child.getLeft();
               }

               if (viewsPresent != 0) {
                  left = Math.max(left, child.getRight());
               } else {
                  left = child.getRight();
               }

               viewsPresent = 1;
            }
         }

         // With no visible child both stay 0, so the width is 0 and is later raised to the 24dp
         // minimum.
         int tabWidth = left - tabLeft;
         views = new View[]{tabViewObj.textView, tabViewObj.iconView, tabViewObj.customView};
         int top = 0;
         int tabTop = 0;

         // This pass reuses left to hold the maximum bottom and top as the seen marker, mirroring
         // the horizontal pass.
         for(viewsPresent = 0; viewsPresent < 3; ++viewsPresent) {
            View child = views[viewsPresent];
            if (child != null && child.getVisibility() == 0) {
               if (top != 0) {
                  tabTop = Math.min(tabTop, child.getTop());
               } else {
                  tabTop = child.getTop();
               }

               if (top != 0) {
                  left = Math.max(left, child.getBottom());
               } else {
                  left = child.getBottom();
               }

               top = 1;
            }
         }

         int tabHeight = left - tabTop;
         // Example: a tab spanning 100 to 300 horizontally and 0 to 48 vertically, with content 40
         // wide and 20 high, and dpToPx giving 48. The width rises to 48 and the centre is (200,
         // 24). The result is (176, 14, 224, 34). Integer halving drops a pixel on odd sizes.
         left = (int)SyncResultCallable.dpToPx(tabViewObj.getContext(), 24);
         viewsPresent = tabWidth;
         if (tabWidth < left) {
            viewsPresent = left;
         }

         left = tabViewObj.getLeft();
         int right = (tabViewObj.getRight() + left) / 2;
         top = tabViewObj.getTop();
         int bottom = (tabViewObj.getBottom() + top) / 2;
         left = viewsPresent / 2;
         top = bottom - tabHeight / 2;
         tabHeight = tabHeight / 2;
         return new RectF(right - left, top, left + right, tabHeight + bottom);
      } else {
         // When the indicator is full width or the view is not a TabContentView, the tab view's own bounds
         // are used.
         return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
      }
   }

   private final void onPageShown(View view, String uri) {}

   private final void onPageHidden(View view, String uri) {}

   private final void onImageReady(String uri, View view, Bitmap bitmap) {}

   private final void onImageFailed(String uri, View view, LoadFailure failReason) {}

   private final void onViewRecycled(View view, String uri) {}

   private final void onViewDetached(View view, String uri) {}

   public void setIndicatorBounds(TabLayout tabLayout, View toTabView, View fromTabView, float fraction, Drawable indicator) {
      // Only the left and right edges move. The top and bottom come from the drawable's current
      // bounds. Each edge is passed to Interpolation.lerp with the target tab's value first, then
      // fraction, then the source tab's value.
      RectF toBounds = getTabBounds(tabLayout, toTabView);
      RectF fromBounds = getTabBounds(tabLayout, fromTabView);
      int viewLeft = (int)toBounds.left;
      int leftIndicatorEdge = Interpolation.lerp(viewLeft, fraction, (int)fromBounds.left);
      Rect existBounds = indicator.getBounds();
      int topIndicatorEdge = existBounds.top;
      int viewRight = (int)toBounds.right;
      int rightIndicatorEdge = Interpolation.lerp(viewRight, fraction, (int)fromBounds.right);
      existBounds = indicator.getBounds();
      indicator.setBounds(leftIndicatorEdge, topIndicatorEdge, rightIndicatorEdge, existBounds.bottom);
   }

   @Override
   public void onLoadingStarted(View view, String uri) {
      int type = this.type;
   }

   @Override
   public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
      // Only type 4 acts. The view is cleared, then a ContactAddTask with radius 25 and scale 800
      // runs on the loaded bitmap. The view must be an ImageView or the casts throw
      // ClassCastException.
      switch(this.type) {
         case 4:
            ((ImageView)view).setImageBitmap(null);
            Context context = view.getContext();
            ContactAddParams contactAddParamBuilder = new ContactAddParams();
            contactAddParamBuilder.context = context;
            contactAddParamBuilder.radius = 25;
            contactAddParamBuilder.scale = 800.0F;
            (new ContactAddTask(contactAddParamBuilder, (ImageView)view)).execute(new Bitmap[]{bitmap});
            return;
         default:
            return;
      }
   }

   @Override
   public void onLoadingFailed(String uri, View view, LoadFailure failReason) {
      // Type 4 ignores failures. Every other type evicts the URI from the memory cache and logs
      // it, and on OUT_OF_MEMORY clears the whole memory cache. The null check guards a failure
      // with no type.
      switch(this.type) {
         case 4:
            break;
         default:
            MemoryCacheManager.removeFromCache(uri);
            PhotoHelper.logWithTimestamp("Image failed to load: ".concat(uri));
            FailReason.FailType type = (FailReason.FailType)failReason.type;
            if (type != null && type == FailReason.FailType.OUT_OF_MEMORY) {
               MemoryCacheManager.clearMemoryCache();
            }
            break;
      }
   }

   @Override
   public void clearMemory() {}

   @Override
   public List filterItems(CharSequence charSeq, DataLoader loader, boolean z) { return null; };

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public void accept(Object o) {
      Throwable error = (Throwable)o;
      PluginRegistry.instance.getErrorHandler().getClass();
   }

   @Override
   public Object create() {
      // Any type other than 2 or 9 falls to a fresh SHA-256 digest holder. Every Java platform
      // must provide SHA-256, so the unchecked rethrow wraps an exception that should not occur.
      switch(this.type) {
         case 2:
            return new ArrayList();
         case 9:
            return new PooledObject();
         default:
            try {
               return new MessageDigestHolder(MessageDigest.getInstance("SHA-256"));
            } catch (NoSuchAlgorithmException e) {
               throw new RuntimeException(e);
            }
      }
   }

   @Override
   public void applyFilters(QueryParams queryParams) {}

   @Override
   public void onItemClick(Context context, int viewId) {}

   @Override
   public void update(byte[] keyBytes, Object value, MessageDigest digest) {}

   @Override
   public Bitmap createReusableBitmap(int targetWidth, int targetHeight, Bitmap.Config config) { return Bitmap.createBitmap(targetWidth, targetHeight, config);};

   @Override
   public void recycleBitmap(Bitmap b){
      // After recycle the bitmap must not be drawn again.
      b.recycle();
   };

   @Override
   public boolean hasBookmark() {
      return false;
   };

   @Override
   public ListAdapter createAdapter(BaseActivity2 activity) {
      return null;
   };

   @Override
   public Bitmap createScaledBitmap(int targetWidth, int targetHeight, Bitmap.Config config) {
      return Bitmap.createBitmap(targetWidth, targetHeight, config);
   };

   @Override
   public void setMenuCallback(MenuCallback callbackI) {};

   @Override
   public String getCacheKeyPrefix() { return null; };

   @Override
   public String hashKey(String key) {
      // Returns the decimal text of String.hashCode; for example "a" gives "97". Results may be
      // negative, distinct keys can collide, and a null key throws NullPointerException.
      return String.valueOf(key.hashCode());
   }

   @Override
   public void onProgressChanged(int progress) {};

   @Override
   public void reset() {}

   public float scaleFactor(float scaleWidth, float scaleHeight) {
      // Returns 1 whatever sizes are given.
      return 1.0F;
   }

   @Override
   public void handleScan(Context context, String result, Conference conference) {
      // Takes everything after the last '='. For example, "x?booth=42" gives "42". With no '=',
      // lastIndexOf returns -1 and the whole text is used.
      String boothId = result.substring(result.lastIndexOf("=") + 1);
      DataLoader dl = new BoothDataService(context);
      QueryParams params = new QueryParams();
      params.addEquals("appEventID", conference.getEventId());
      params.addEquals("boothID", boothId);
      List<BoothData> booths = dl.query(params);
      // The first matching booth opens the exhibitor hub with its id. With no match the raw
      // scanned text is opened as a URL instead.
      if (booths.size() > 0) {
         Bundle extras = new Bundle();
         extras.putString("boothId", booths.get(0).getBoothID());
         Intent intent = IntentFactory.create(context, ActivityType.EXHIBITOR_HUB, extras);
         context.startActivity(intent);
      } else {
         PresentationNavigator.openUrl(context, result);
      }
   }

   @Override
   public void onLoadingCancelled(View view, String uri) {
      int type = this.type;
   }

   @Override
   public Task then(Object o) {
      Void result = (Void)o;
      // Ignores its input and returns an already-completed task holding TRUE.
      return Tasks.forResult(Boolean.TRUE);
   }

   // Wraps the factory of every named component.
   public List wrapComponents(ComponentRegistrar componentRegistrar) {
      // Order is kept. Components with a null name pass through unchanged, and named ones are
      // rebuilt with every original field except the factory. The outer loop runs only once, since
      // the inner loop ends with the return.
      List components = componentRegistrar.getComponents();
      ArrayList adjustedComponents = new ArrayList();
      Iterator iterator = components.iterator();

      while(true) {
         while(iterator.hasNext()) {
            ComponentSpec origComp = (ComponentSpec)iterator.next();
            String name = origComp.name;
            if (name != null) {
               ComponentFactoryWrapper factory = new ComponentFactoryWrapper(5, name, origComp);
               int lType = origComp.type;
               Set iTypes = origComp.interfaces;
               Set origDepSet = origComp.dependencies;
               Set modDepSet = origComp.events;
               int type = origComp.instantiation;
               origComp = new ComponentSpec(name, iTypes, origDepSet, type, lType, factory, modDepSet);
            }

            adjustedComponents.add(origComp);
         }

         return adjustedComponents;
      }
   }

   @Override
   public Object call(Object reqAttributes) {
      RequestAttributes attributes = (RequestAttributes)reqAttributes;
      PluginRegistry.instance.getExecutionHook().getClass();
      // Returns the same attributes object it was given.
      return attributes;
   }
}
