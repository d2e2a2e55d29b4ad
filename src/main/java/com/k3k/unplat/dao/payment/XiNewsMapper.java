/*
 * Declares news operations: delete by id, update and insert from string fields, a News page by
 * number and size, and a page-size query.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.payment.News;

import java.util.List;

public interface XiNewsMapper {

    public void XiNewsDelete ( String id );

    public void XiNewsUpdate ( String id, String title, String content, String date );

    public void XiNewsInset ( String id, String title, String content, String msgType, String msgTime );

    public List<News> XiNewsQuery ( int pageNum, int pageSize );

    public int getQueryPageSize();

}
