/*
 * Manages system notices: lookup by kindid, paging, saving, logical deletion and a count per
 * kindid, each after switching MultipleDataSource to "gameloggerDBDS". NoticeDao handles the
 * notices, and MailDao is used only when deleting a notice of type "4". Saving and deleting run
 * under the class-level transaction, which rolls back on any Exception; the count runs with
 * NOT_SUPPORTED, outside any transaction.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.MailDao;
import com.k3k.unplat.dao.payment.NoticeDao;
import com.k3k.unplat.entity.payment.Notice;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统公告分析服务类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class NoticeService {

    @Autowired
    private NoticeDao noticeDao;

    @Autowired
    private MailDao mailDao;

    /**
     * 通过kindid查询
     * 
     * @param kindid
     * @return
     */
    @Transactional(readOnly = true)
    public List<Notice> findByKindid(String kindid) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return noticeDao.findByKindid(kindid);
    }

    @Transactional(readOnly = true)
    public Page<Notice> findPage(Page<Notice> page, Notice filter) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return noticeDao.findPage(page, filter);
    }

    public void insertOrUpdate(Notice n, boolean insert) throws Exception {
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");

            noticeDao.insertOrUpdate(n, insert);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 逻辑删除公告；类型为"4"的公告同时删除对应邮件
     * 
     * @param id
     * @throws Exception
     */
    public void deleteById(String id) throws Exception {
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");

            // Loads the stored notice first, because deletion needs its type and kindid and saves
            // the whole record back.
            Notice obj = noticeDao.findById(id);
            if (obj.getType().equals("4")) {
                // Mails matching this notice's kindid and id are removed before the notice is
                // marked.
                mailDao.deleteByKindidAndNoticeid(obj.getKindid(), obj.getId());
            }
            // Sets the deleted flag to 1 and saves with insert false, so the row is kept and only
            // marked as deleted.
            obj.setDeleted(1);
            noticeDao.insertOrUpdate(obj, false);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据公告类型查询正在运行的公告数
     * 
     * @param kindid
     * @return
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public int findMaxCountByKindid(String kindid) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return noticeDao.findMaxCountByKindid(kindid);
    }
}
