/*
 * Tests the message list against the stub server's messages for one phone. open signs in, builds
 * the activity and waits for the adapter to hold the expected count, keeping the activity and list
 * in fields that the helpers share. The first page shows ten of the user's twelve messages, from
 * 消息12 down to 消息3, and loading it marks them read on the server. Swipes are replayed as raw touch
 * events on the list. Pinning, starring, refresh and load more are checked both in the rows and in
 * the server's records.
 */
package com.zalnetia.xinshangda.myself;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnetia.xinshangda.AppTestCase;
import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.activity.myself.MyContactsWebActivity;
import com.zalnetia.xinshangda.activity.myself.MyMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list: pages, refresh, and the delete, pin, mark and read of a row. */
public class MyMessageActivityTest extends AppTestCase {

    private static final String PHONE = "13800000001";

    private MyMessageActivity a;
    private RecyclerView list;

    /**
     * A rows value of zero skips the adapter wait, since a user without messages may never get a
     * filled adapter.
     */
    private void open(String phone, int rows) {
        signIn(phone, "Abc123");
        a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        list = a.findViewById(R.id.rv_content);
        await(() -> rows == 0 || list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /**
     * A row off screen has no holder, so the list is scrolled to it first and the holder is waited
     * for after layout.
     */
    private View row(int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_msg_title)).getText().toString();
    }

    /**
     * Returns ids in the server's current order, which reflects pinning and deletion.
     */
    private List<String> serverIds() {
        return server.messages(PHONE).stream().map(m -> m.id).collect(Collectors.toList());
    }

    private StubServer.Message serverMessage(String id) {
        return server.messages(PHONE).stream().filter(m -> m.id.equals(id)).findFirst().get();
    }

    /** Like await, letting the pull animations' time pass as well. */
    private static void awaitAnimated(BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms, so the refresh layout's timed animations
        // and callbacks move forward.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * The down time and event time are the same instant, and the final argument is the meta state,
     * here none.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void firstPageIsListedAndItsUnreadMarkedRead() {
        open(PHONE, 10);
        assertEquals("消息12", title(0));
        assertEquals("消息3", title(9));
        // Showing the first page marks every one of the server's messages read, including the two
        // not yet on screen.
        await(() -> server.messages(PHONE).stream().allMatch(m -> m.isRead.equals("1")));
        // Waits half a second of wall time so that a late error toast would already exist before
        // the null check.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_loading_parent).getVisibility());
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        open(PHONE, 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        // Loading more fetches the second page, which holds the remaining two messages and brings
        // the count from 10 to 12.
        refresh.autoLoadMore();
        awaitAnimated(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("消息1", title(11));

        // Toasts are reset so that the no-more-data toast is known to come from the third request.
        // autoLoadMore is retried until it returns true, that is until the layout accepts it.
        ShadowToast.reset();
        awaitAnimated(() -> refresh.autoLoadMore());
        awaitAnimated(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void swipedRowIsDeleted() {
        open(PHONE, 10);
        View first = row(0);
        // Touches aim at the vertical middle of the first row, starting 10 px inside the list's
        // right edge.
        float y = first.getTop() + first.getHeight() / 2f;
        float x = list.getWidth() - 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Five moves of 60 px each, then a release 300 px left of the start, drag the row left so
        // that its content shifts and reveals the delete action.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x - 60 * i, y);
        }
        touch(MotionEvent.ACTION_UP, x - 300, y);
        assertTrue(first.findViewById(R.id.ll_item_msg).getTranslationX() < 0);

        // A tap at the original start point now lands on the revealed delete action. Message 12
        // leaves both the list and the server, which keeps 11.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        await(() -> list.getAdapter().getItemCount() == 9);
        assertTrue(!serverIds().contains("12"));
        assertEquals(11, serverIds().size());
        assertEquals("消息11", title(0));
    }

    @Test
    public void pinnedRowMovesToTheTop() {
        open(PHONE, 10);
        // Pinning the fourth row, 消息9, moves it to position 0 and to the front of the server's
        // order with isTop set to 1, and the former first row drops to position 1.
        row(3).findViewById(R.id.rb_up).performClick();
        await(() -> title(0).equals("消息9"));
        assertEquals("9", serverIds().get(0));
        assertEquals("1", serverMessage("9").isTop);
        assertEquals("消息12", title(1));
    }

    @Test
    public void markTogglesTheStar() {
        open(PHONE, 10);
        // Each tap on the star flips its selected state and the server's isTag, first to 1 and
        // then back to 0.
        row(1).findViewById(R.id.rb_xing).performClick();
        await(() -> row(1).findViewById(R.id.rb_xing).isSelected());
        assertEquals("1", serverMessage("11").isTag);

        row(1).findViewById(R.id.rb_xing).performClick();
        await(() -> !row(1).findViewById(R.id.rb_xing).isSelected());
        assertEquals("0", serverMessage("11").isTag);
    }

    @Test
    public void refreshedUnreadRowIsReadOnTap() {
        open(PHONE, 10);
        // A message added after the first load appears only after a refresh. The list keeps 10
        // rows with the new message first, and it stays unread until its row is tapped.
        String id = server.addMessage(PHONE, "新消息", "刚到的消息").id;
        a.<SmartRefreshLayout>findViewById(R.id.refresh).autoRefresh();
        awaitAnimated(() -> list.getAdapter().getItemCount() == 10 && title(0).equals("新消息"));
        assertEquals("0", serverMessage(id).isRead);

        row(0).findViewById(R.id.ll_item_msg).performClick();
        await(() -> serverMessage(id).isRead.equals("1"));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // This phone has no messages, so the shelter view is shown, and tapping its text opens the
        // contact page.
        open("13800000002", 0);
        View shelter = a.findViewById(R.id.ll_shelter);
        await(() -> shelter.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_no_data).performClick();
        assertEquals(MyContactsWebActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
    }
}
