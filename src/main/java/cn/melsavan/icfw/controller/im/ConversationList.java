/*
 * A conversation list view. It pulls every conversation from the chat client, can keep only those
 * whose peer profile text contains a search string, and sorts them newest first by last message
 * time before handing them to the base list. init and refresh load through that path, while
 * setData shows a list the caller has already built. refresh always uses an empty filter, so it
 * shows every conversation that has messages. deleteItem removes one conversation from the client
 * and from the adapter.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class ConversationList extends EaseConversationList {

    static String TAG = "ConversationList";

    /**
     * The filter used by the no-argument init. It starts as null, and a null filter shows every
     * conversation.
     */
    String parse =null ;

    public ConversationList(Context context, AttributeSet attrs) {

        super(context,attrs);

        LogUtils.d(TAG,"init");

    }

    public void init(){

        LogUtils.e(TAG,"ConversationList init");

       // Loads with the stored field as the filter.
       super.init(loadConversationList(this.parse));

    }

    /**
     * Loads with the given filter; null or empty means no filtering.
     */
    public void init( String parse){
        super.init(loadConversationList(parse));

    }

    public void deleteItem(int pos,boolean deleteMessage)
    {
        // Positions at or past the end of the list are ignored. The conversation is removed from
        // the client first, with its messages when deleteMessage is true, and then from the
        // adapter.
        if(pos<conversations.size())
        {
            EMConversation tobeDeleteCons = conversations.get(pos);

            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(),deleteMessage);

            adapter.remove(tobeDeleteCons);

            adapter.notifyDataSetChanged();
        }


    }

    // 更新数据
    @Override
    public void refresh() {
        // Refills the existing list in place with an unfiltered load, then tells the adapter to
        // redraw.
        conversations.clear();
        conversations.addAll(loadConversationList(""));
        adapter.notifyDataSetChanged();
    }
    // 更新数据
    public void setData(List<EMConversation> conversations) {
        // Copies the caller's list as given, with no filtering or sorting.
        this.conversations.clear();
        this.conversations.addAll(conversations);
        adapter.notifyDataSetChanged();
    }


    /**
     * load conversation list, filtered by parse when it is not empty
     *
     * @return conversations sorted by last message time
     */

    protected List<EMConversation> loadConversationList(String parse) {

        // get all conversations

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        // Each kept conversation is paired with its last message time, and the sort compares only
        // these captured numbers.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        /**

         * lastMsgTime will change if there is new message during sorting

         * so use synchronized to make sure timestamp of last message won't change.

         */

        synchronized (conversations) {

            for (EMConversation conversation : conversations.values()) {

                // Conversations with no messages are left out in every mode.
                if (conversation.getAllMessages().size() != 0) {

                    if(parse !=null && !parse.equals(""))
                    {   // parse to select;

                        // Group conversations look up the profile as type 2 and single chats as
                        // type 1. A conversation is kept only if a profile exists and its toString
                        // contains parse. For example, parse an keeps a profile whose text
                        // contains Zhang and drops any conversation with no profile.
                        if(conversation.isGroup())
                        {

                            EaseUser esUser = EaseUserUtils.getUserInfo(conversation.conversationId(),2);

                            if(esUser !=null)
                            {
                                if(esUser.toString() !=null && esUser.toString().indexOf(parse) != -1) {
                                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                }
                            }

                        }else {
                            EaseUser esUser = EaseUserUtils.getUserInfo(conversation.conversationId(),1);
                            if(esUser !=null)
                            { if(esUser.toString() !=null && esUser.toString().indexOf(parse) != -1) {
                                sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                                }

                            }
                        }



                    }else {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    }


                }

            }

        }

        // A failure while sorting is only logged, and the list is then returned in whatever order
        // it already has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the timestamps and keeps the sorted order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;

    }


    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */

    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {

        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {

            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Sorts in descending order: this returns 1 when con2 is newer, so of the times
                // 100 and 200 the entry at 200 comes first. Equal times compare as 0, and
                // Collections.sort is stable, so those entries keep their gathered order.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }

            }

        });

    }

}
