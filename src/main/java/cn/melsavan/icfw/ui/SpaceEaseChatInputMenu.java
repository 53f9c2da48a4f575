/*
 * A vertical menu that stacks a container for the primary input row above an extend container,
 * which in turn holds an emoji container with a plain placeholder View. init must run after any
 * setCustomPrimaryMenu call: it creates a default SpaceChatPrimaryMenu if none was given, places
 * it in the top container and routes its send events to ChatInputMenuListener.onSendMessage. The
 * other two listener methods are never called from this class.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * 动态详情的评论输入菜单：主输入栏（SpaceChatPrimaryMenu）、表情区和扩展区。
 */
public class SpaceEaseChatInputMenu extends LinearLayout {

	public interface ChatInputMenuListener {
		void onSendMessage(String content);

		void onBigExpressionClicked(EaseEmojicon emojicon);

		boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
	}

	private final FrameLayout primaryMenuContainer;
	private final FrameLayout emojiconMenuContainer;
	private final FrameLayout chatExtendMenuContainer;
	private final View emojiconMenu;
	private SpaceChatPrimaryMenu primaryMenu;
	private ChatInputMenuListener listener;

	public SpaceEaseChatInputMenu(Context context) {
		this(context, null);
	}

	public SpaceEaseChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		primaryMenuContainer = new FrameLayout(context);
		addView(primaryMenuContainer);
		chatExtendMenuContainer = new FrameLayout(context);
		addView(chatExtendMenuContainer);
		emojiconMenuContainer = new FrameLayout(context);
		// The emoji container is nested inside the extend container rather than beside it, so
		// hiding the extend container hides it as well.
		chatExtendMenuContainer.addView(emojiconMenuContainer);
		// An empty placeholder View; callers reach it through getEmojiconMenu.
		emojiconMenu = new View(context);
		emojiconMenuContainer.addView(emojiconMenu);
	}

	public void setCustomPrimaryMenu(SpaceChatPrimaryMenu menu) {
		this.primaryMenu = menu;
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	/** 放入主输入栏，发送时回报监听 */
	public void init() {
		if (primaryMenu == null) {
			primaryMenu = new SpaceChatPrimaryMenu(getContext());
		}
		// Clearing first lets init run again without adding the row twice; a custom menu that
		// already has a different parent would make addView throw.
		primaryMenuContainer.removeAllViews();
		primaryMenuContainer.addView(primaryMenu);
		primaryMenu.setOnSendListener(new SpaceChatPrimaryMenu.OnSendListener() {
			@Override
			public void onSend(String content) {
				// The listener is read at send time, so setChatInputMenuListener can be called
				// before or after init.
				if (listener != null) {
					listener.onSendMessage(content);
				}
			}
		});
	}

	public FrameLayout getChatExtendMenuContainer() {
		return chatExtendMenuContainer;
	}

	public FrameLayout getEmojiconMenuContainer() {
		return emojiconMenuContainer;
	}

	public View getEmojiconMenu() {
		return emojiconMenu;
	}
}
