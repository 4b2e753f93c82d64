/*
 * Holds the looping loading indicator of the list's footer row, kept as the row view's tag so the
 * lookup happens once.
 */
package cn.com.taldador.www.function.evaluation;

import cn.com.taldador.www.common.views.PointsLoopView;

public class FooterHolder {
	
	final ReviewAdapter adapter;
	
	public FooterHolder(ReviewAdapter adapter) {
		this.adapter = adapter;
	}
	
	PointsLoopView loopView;
}
