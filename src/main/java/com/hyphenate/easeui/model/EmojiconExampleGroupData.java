/*
 * Builds a fixed list of two big-expression emoji groups once, during class initialization, and
 * hands that same list to every getDatas caller. Each group is assembled from parallel arrays read
 * at the same index: a cover icon, a big icon, and a text code that also serves as the identity
 * code. The animated group also takes a name from a string resource. The first group holds 13
 * entries and the second 16.
 */
package com.hyphenate.easeui.model;

import android.content.Context;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * example emojicon group data
 *
 */
public class EmojiconExampleGroupData {

	// BIG_EXPRESSION image resource and identity code
	private static int[] icons_owl = new int[] { R.drawable.ee_110, R.drawable.ee_111, R.drawable.ee_112, R.drawable.ee_113,
			R.drawable.ee_114, R.drawable.ee_115, R.drawable.ee_116, R.drawable.ee_117, R.drawable.ee_118,
			R.drawable.ee_119, R.drawable.ee_120, R.drawable.ee_121, R.drawable.ee_122, };

	/**
	 * Must have at least icons_owl.length entries, because createData reads it at the same index;
	 * a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private static int[] bigIcons_owl = new int[] { R.drawable.ee_110, R.drawable.ee_111, R.drawable.ee_112, R.drawable.ee_113,
			R.drawable.ee_114, R.drawable.ee_115, R.drawable.ee_116, R.drawable.ee_117, R.drawable.ee_118,
			R.drawable.ee_119, R.drawable.ee_120, R.drawable.ee_121, R.drawable.ee_122, };

	/**
	 * Each text is stored both as the emoji text and as its identity code, so two equal entries
	 * would give two emojis the same code.
	 */
	private static String[] emojiText_owl = new String[] { "[@.@]", "[@;@]", "[@=@]", "[@+@]", "[@&@]", "[%;%]", "[%&%]", "[%=%]",
			"[%*%]", "[%#%]", "[!;!]", "[!&!]", "[!@!]"};



	/**
	 * The length of this array sets how many animated entries are built, and the other _gif arrays
	 * are read at the same index, so all four must stay in step.
	 */
	private static int[] icons_owl_gif = new int[] { R.drawable.ee_123_cover, R.drawable.ee_124_cover, R.drawable.ee_125_cover, R.drawable.ee_126_cover,
			R.drawable.ee_127_cover, R.drawable.ee_128_cover, R.drawable.ee_129_cover, R.drawable.ee_130_cover, R.drawable.ee_131_cover,
			R.drawable.ee_132_cover, R.drawable.ee_133_cover, R.drawable.ee_134_cover, R.drawable.ee_135_cover, R.drawable.ee_136_cover,
			R.drawable.ee_137_cover,R.drawable.ee_138_cover};

	private static int[] bigIcons_owl_gif = new int[] { R.drawable.ee_123, R.drawable.ee_124, R.drawable.ee_125, R.drawable.ee_126,
			R.drawable.ee_127, R.drawable.ee_128, R.drawable.ee_129, R.drawable.ee_130, R.drawable.ee_131,
			R.drawable.ee_132, R.drawable.ee_133, R.drawable.ee_134, R.drawable.ee_135, R.drawable.ee_136,
			R.drawable.ee_137,R.drawable.ee_138};

	private static String[] emojiText_owl_gif = new String[] { "[!#!]", "[!<!]", "[!>!]", "[!-!]",
			"[!+!]","[!*!]", "[!$!]", "[!^!]", "[!(!]", "[!)!]", "[&@&]","[&#&]","[&*&]",
			"[&$&]","[&<&]","[&>&]"};

	private static int[] name_owl_gif = new int[] {R.string.ee_123, R.string.ee_124, R.string.ee_125, R.string.ee_126,
			R.string.ee_127, R.string.ee_128,R.string.ee_129, R.string.ee_130, R.string.ee_131, R.string.ee_132,
			R.string.ee_133, R.string.ee_134, R.string.ee_135, R.string.ee_136,R.string.ee_137, R.string.ee_138};



	/**
	 * Static initializers run in source order, so this must stay below the arrays; moved above
	 * them, createData would see null arrays.
	 */
	private static final List<EaseEmojiconGroupEntity> DATA = createData();

	private static List<EaseEmojiconGroupEntity> createData(){
		List<EaseEmojiconGroupEntity> datas = new ArrayList<EaseEmojiconGroupEntity>();
		EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity();
		EaseEmojicon[] datas_yellow = new EaseEmojicon[icons_owl.length];

		for(int i = 0; i < icons_owl.length; i++){
			datas_yellow[i] = new EaseEmojicon(icons_owl[i], emojiText_owl[i], EaseEmojicon.Type.BIG_EXPRESSION);
			datas_yellow[i].setBigIcon(bigIcons_owl[i]);
			datas_yellow[i].setName("");
			datas_yellow[i].setIdentityCode(emojiText_owl[i]);
		}

		// Arrays.asList gives a fixed-size list backed by the array, so entries can be replaced
		// but not added or removed.
		data.setEmojiconList(Arrays.asList(datas_yellow));
		data.setIcon(R.drawable.ee_110);
		data.setType(EaseEmojicon.Type.BIG_EXPRESSION);

		datas.add(data);




		EaseEmojiconGroupEntity data2 = new EaseEmojiconGroupEntity();
		EaseEmojicon[] datas_blue = new EaseEmojicon[icons_owl_gif.length];
		// Fetched once before the loop. Because this runs during class initialization, the class
		// must not be first used before ProjectionApplication.getInstance() can supply a context.
		Context context = ProjectionApplication.getInstance().getApplicationContext();
		for(int i = 0; i < icons_owl_gif.length; i++){
			datas_blue[i] = new EaseEmojicon(icons_owl_gif[i], emojiText_owl_gif[i], EaseEmojicon.Type.BIG_EXPRESSION);
			datas_blue[i].setBigIcon(bigIcons_owl_gif[i]);
			// Names resolve through the application context when the class loads, unlike the first
			// group, whose names are left empty.
			datas_blue[i].setName(context.getString(name_owl_gif[i]));
			datas_blue[i].setIdentityCode(emojiText_owl_gif[i]);
		}
		data2.setEmojiconList(Arrays.asList(datas_blue));
		data2.setIcon(R.drawable.ee_123_cover);
		data2.setType(EaseEmojicon.Type.BIG_EXPRESSION);

		datas.add(data2);

		return datas;
	}

	/**
	 * Returns the shared list itself, not a copy, so a change made by one caller is seen by all.
	 */
	public static List<EaseEmojiconGroupEntity> getDatas() {
		return DATA;
	}
}
