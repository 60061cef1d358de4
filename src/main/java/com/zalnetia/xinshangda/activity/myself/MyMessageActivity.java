package com.zalnetia.xinshangda.activity.myself;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.adapter.MyMessageAdapter;

import app.view.myself.MyMessageView;

import app.util.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zalnetia.shangxinda.base.KtBaseActivity;
import com.zalnetia.xinshangda.R.drawable;
import com.zalnetia.xinshangda.R.id;
import com.zalnetia.xinshangda.R.layout;
import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.myView.DividerItemDecoration;
import com.zalnetia.xinshangda.myView.RecyclerItemSwipeListener;
import com.zalnetia.xinshangda.param.MyMessageParam;
import com.zalnetia.xinshangda.resultModel.MyMessageBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

import java.util.HashMap;
import java.util.List;

import presenter.myself.MyMessagePresenter;

public final class MyMessageActivity extends KtBaseActivity implements MyMessageView {
   private int page = 1;
   private List<MyMessageBean.ListBean> messageList;
   private final MyMessageParam messageParam = new MyMessageParam();
   private RadioButton rbMark;
   private int curPosition = -1;
   private MyMessageBean.ListBean itemMessage;
   private RecyclerItemSwipeListener itemSwipeListener;
   private MyMessageAdapter myMessageAdapter;
   private HashMap _$_findViewCache;

   @Override
   protected void setContentLayout(@Nullable LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
      if (layoutInflater == null) {
         Intrinsics.throwNpe();
      }

      layoutInflater.inflate(layout.activity_my_message, viewGroup);
   }

   @Override
   protected void initView() {
      this.setTitleText("我的消息");
      this.setTitleIcon(drawable.ishuibao01);
      MyMessageActivity context = this;
      ((RecyclerView)this._$_findCachedViewById(id.rv_content)).addItemDecoration(new DividerItemDecoration(context, 0, DensityUtils.dip2px(context, 1.0F), Color.parseColor("#f2f3f4")));
      RecyclerView contentView = (RecyclerView)this._$_findCachedViewById(id.rv_content);
      Intrinsics.checkExpressionValueIsNotNull(contentView, "rv_content");
      contentView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      this.initClickListener();
      ((MyMessagePresenter)this.presenter).requestMessageList(this.messageParam);
   }

   private final void initClickListener() {
      ((TextView)this._$_findCachedViewById(id.tv_no_data)).setOnClickListener(this);
      this.initRefreshData();
      this.initLoadMoreData();
   }

   private final void initRefreshData() {
      ((SmartRefreshLayout)this._$_findCachedViewById(id.refresh)).setOnRefreshListener(new OnRefreshListener() {
         @Override
         public final void onRefresh(RefreshLayout refreshLayout) {
            MyMessageActivity.this.page = 1;
            MyMessageActivity.this.messageParam.setPageNum(String.valueOf(MyMessageActivity.this.page));
            ((MyMessagePresenter)MyMessageActivity.this.presenter).refreshMessageData(MyMessageActivity.this.messageParam);
         }
      });
   }

   private final void initLoadMoreData() {
      ((SmartRefreshLayout)this._$_findCachedViewById(id.refresh)).setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public final void onLoadMore(RefreshLayout refreshLayout) {
            MyMessageActivity.this.page++;
            MyMessageActivity.this.messageParam.setPageNum(String.valueOf(MyMessageActivity.this.page));
            ((MyMessagePresenter)MyMessageActivity.this.presenter).loadMoreData(MyMessageActivity.this.messageParam);
         }
      });
   }

   public void showMessageList(@Nullable List<MyMessageBean.ListBean> messageList) {
      this.messageList = messageList;
      MyMessageActivity context = this;
      if (messageList == null) {
         Intrinsics.throwNpe();
      }

      this.myMessageAdapter = new MyMessageAdapter(context, messageList);
      this.initItemClickListener();
      RecyclerView contentView = (RecyclerView)this._$_findCachedViewById(id.rv_content);
      Intrinsics.checkExpressionValueIsNotNull(contentView, "rv_content");
      contentView.setAdapter(this.myMessageAdapter);
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(id.rv_content);
      this.itemSwipeListener = new RecyclerItemSwipeListener(this, recyclerView);
      RecyclerItemSwipeListener swipeListener = this.itemSwipeListener;
      if (swipeListener == null) {
         Intrinsics.throwNpe();
      }

      swipeListener.setDeleteButtonId(id.btn_delete).setSwipeActionListener(id.ll_item_msg, id.rl_swipe_btn, new RecyclerItemSwipeListener.OnSwipeActionListener() {
         @Override
         public final void onSwipeAction(int viewId, int position) {
            if (viewId == id.btn_delete) {
               MyMessageActivity.this.curPosition = position;
               MyMessagePresenter messagePresenter = (MyMessagePresenter)MyMessageActivity.this.presenter;
               List<MyMessageBean.ListBean> messages = MyMessageActivity.this.messageList;
               if (messages == null) {
                  Intrinsics.throwNpe();
               }

               String messageId = messages.get(MyMessageActivity.this.curPosition).getId();
               Intrinsics.checkExpressionValueIsNotNull(messageId, "messageList!![curPosition].id");
               messagePresenter.deleteMessage(messageId);
            }
         }
      });
      ((RecyclerView)this._$_findCachedViewById(id.rv_content)).addOnItemTouchListener(this.itemSwipeListener);
   }

   private final void initItemClickListener() {
      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      // Builds the listener for the top, mark and read actions of the touched item
      final class ItemActionFactory extends Lambda implements Function2 {
         @Override
         public Object invoke(Object listBean, Object position) {
            return this.invoke((MyMessageBean.ListBean)listBean, ((Number)position).intValue());
         }

         @NotNull
         public final MyMessageAdapter.OnMessageActionListener invoke(@NotNull MyMessageBean.ListBean listBean, int position) {
            Intrinsics.checkParameterIsNotNull(listBean, "listBean");
            MyMessageActivity.this.curPosition = position;
            MyMessageActivity.this.itemMessage = listBean;
            return new MyMessageAdapter.OnMessageActionListener() {
               @Override
               public void onTop(@NotNull RadioButton rbUp) {
                  Intrinsics.checkParameterIsNotNull(rbUp, "rbUp");
                  MyMessagePresenter messagePresenter = (MyMessagePresenter)MyMessageActivity.this.presenter;
                  MyMessageBean.ListBean message = MyMessageActivity.this.itemMessage;
                  if (message == null) {
                     Intrinsics.throwNpe();
                  }

                  String messageId = message.getId();
                  Intrinsics.checkExpressionValueIsNotNull(messageId, "itemMessage!!.id");
                  messagePresenter.topMessage(messageId);
               }

               @Override
               public void onMark(@NotNull RadioButton rbXing) {
                  Intrinsics.checkParameterIsNotNull(rbXing, "rbXing");
                  MyMessageActivity.this.rbMark = rbXing;
                  RadioButton markButton = MyMessageActivity.this.rbMark;
                  if (markButton == null) {
                     Intrinsics.throwNpe();
                  }

                  if (markButton.isSelected()) {
                     MyMessagePresenter messagePresenter = (MyMessagePresenter)MyMessageActivity.this.presenter;
                     MyMessageBean.ListBean message = MyMessageActivity.this.itemMessage;
                     if (message == null) {
                        Intrinsics.throwNpe();
                     }

                     String messageId = message.getId();
                     Intrinsics.checkExpressionValueIsNotNull(messageId, "itemMessage!!.id");
                     messagePresenter.markMessage(messageId, "0");
                  } else {
                     MyMessagePresenter messagePresenter = (MyMessagePresenter)MyMessageActivity.this.presenter;
                     MyMessageBean.ListBean message = MyMessageActivity.this.itemMessage;
                     if (message == null) {
                        Intrinsics.throwNpe();
                     }

                     String messageId = message.getId();
                     Intrinsics.checkExpressionValueIsNotNull(messageId, "itemMessage!!.id");
                     messagePresenter.markMessage(messageId, "1");
                  }

               }

               @Override
               public void onRead() {
                  MyMessageBean.ListBean message = MyMessageActivity.this.itemMessage;
                  if (message == null) {
                     Intrinsics.throwNpe();
                  }

                  if (!Intrinsics.areEqual(message.getIsRead(), "1")) {
                     MyMessagePresenter messagePresenter = (MyMessagePresenter)MyMessageActivity.this.presenter;
                     MyMessageBean.ListBean current = MyMessageActivity.this.itemMessage;
                     if (current == null) {
                        Intrinsics.throwNpe();
                     }

                     String messageId = current.getId();
                     Intrinsics.checkExpressionValueIsNotNull(messageId, "itemMessage!!.id");
                     messagePresenter.readMessage(messageId);
                  }

               }
            };
         }

         ItemActionFactory() {
            super(2);
         }
      }

      messageAdapter.setActionFactory(new ItemActionFactory());
   }

   @Override
   public void readMessageSuccess() {
      MyMessageBean.ListBean message = this.itemMessage;
      // The reads sent as the first page arrives have no touched row
      if (message == null) {
         return;
      }

      message.setIsRead("1");
      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      messageAdapter.notifyDataSetChanged();
   }

   public void showRefreshedMessages(@Nullable List<MyMessageBean.ListBean> messages) {
      this.messageList = messages;
      if (this.myMessageAdapter == null) {
         // No adapter yet, so the list is set up as the first page
         this.showMessageList(messages);
      } else {
         MyMessageAdapter messageAdapter = this.myMessageAdapter;
         if (messageAdapter == null) {
            Intrinsics.throwNpe();
         }

         if (messages == null) {
            Intrinsics.throwNpe();
         }

         messageAdapter.refreshList(messages);
         this.finishRefresh();
      }
   }

   public void showMoreMessages(@Nullable List<MyMessageBean.ListBean> messages) {
      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      if (messages == null) {
         Intrinsics.throwNpe();
      }

      messageAdapter.loadMoreList(messages);
      this.finishLoadMore();
   }

   @Override
   public void finishRefresh() {
      ((SmartRefreshLayout)this._$_findCachedViewById(id.refresh)).finishRefresh();
   }

   @Override
   public void finishLoadMore() {
      ((SmartRefreshLayout)this._$_findCachedViewById(id.refresh)).finishLoadMore();
   }

   @Override
   public void showEmptyView(boolean isShow) {
      if (isShow) {
         LinearLayout shelterLayout = (LinearLayout)this._$_findCachedViewById(id.ll_shelter);
         Intrinsics.checkExpressionValueIsNotNull(shelterLayout, "ll_shelter");
         shelterLayout.setVisibility(View.VISIBLE);
      } else if (!isShow) {
         LinearLayout shelterLayout = (LinearLayout)this._$_findCachedViewById(id.ll_shelter);
         Intrinsics.checkExpressionValueIsNotNull(shelterLayout, "ll_shelter");
         shelterLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void onClick(@Nullable View view) {
      if (view == null) {
         Intrinsics.throwNpe();
      }

      if (view.getId() == id.tv_no_data) {
         this.openActivity(MyContactsWebActivity.class);
      }

   }

   @Override
   public void deleteMessageSuccess() {
      List<MyMessageBean.ListBean> messages = this.messageList;
      if (messages == null) {
         Intrinsics.throwNpe();
      }

      messages.remove(this.curPosition);
      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      messageAdapter.notifyDataSetChanged();
   }

   @Override
   public void markMessageSuccess() {
      RadioButton markButton = this.rbMark;
      if (markButton == null) {
         Intrinsics.throwNpe();
      }

      if (markButton.isSelected()) {
         List<MyMessageBean.ListBean> messages = this.messageList;
         if (messages == null) {
            Intrinsics.throwNpe();
         }

         messages.get(this.curPosition).setIsTag("0");
      } else {
         List<MyMessageBean.ListBean> messages = this.messageList;
         if (messages == null) {
            Intrinsics.throwNpe();
         }

         messages.get(this.curPosition).setIsTag("1");
      }

      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      messageAdapter.notifyDataSetChanged();
   }

   @Override
   public void topMessageSuccess() {
      List<MyMessageBean.ListBean> messages = this.messageList;
      if (messages == null) {
         Intrinsics.throwNpe();
      }

      messages.remove(this.curPosition);
      List<MyMessageBean.ListBean> reordered = this.messageList;
      if (reordered == null) {
         Intrinsics.throwNpe();
      }

      MyMessageBean.ListBean message = this.itemMessage;
      if (message == null) {
         Intrinsics.throwNpe();
      }

      reordered.add(0, message);
      MyMessageAdapter messageAdapter = this.myMessageAdapter;
      if (messageAdapter == null) {
         Intrinsics.throwNpe();
      }

      messageAdapter.notifyDataSetChanged();
   }

   @NotNull
   protected MyMessagePresenter createPresenter() {
      return new MyMessagePresenter();
   }

   @Override
   public BasePresenter getBasePresenter() {
      return this.createPresenter();
   }

   @Override
   public void onPageData(Object data) {
      this.showMessageList((List)data);
   }

   @Override
   public void onRefreshData(Object data) {
      this.showRefreshedMessages((List)data);
   }

   @Override
   public void onLoadMoreData(Object data) {
      this.showMoreMessages((List)data);
   }

   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public void clearViewCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }
}
