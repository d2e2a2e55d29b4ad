/*
 * Lists, pages, saves and deletes news entries through NewsListDao, switching MultipleDataSource
 * to "gameloggerDBDS" before every call. Only findAll is read-only; the other methods run under
 * the class-level transaction, which rolls back on any Exception, checked ones included.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.NewsListDao;
import com.k3k.unplat.entity.payment.NewsList;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class NewsListService {

    @Autowired
    private NewsListDao newListDao;

    @Transactional(readOnly = true)
    public List<NewsList> findAll() {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return newListDao.findAll();
    }

    public void deleteById(String id) throws Exception {
        // The exception is rethrown unchanged, so it still leaves the transaction and triggers the
        // rollback.
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            newListDao.deleteById(id);
        } catch (Exception e) {
            throw e;
        }
    }

    public Page<NewsList> findPage(Page<NewsList> page, NewsList filter) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        Page<NewsList> pageList = newListDao.findPage(page, filter);
        return pageList;
    }

    /**
     * The insert flag chooses between adding news and updating an existing entry; the DAO acts on
     * that flag.
     */
    public void insertOrUpdate(NewsList news, boolean insert) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        newListDao.insertOrUpdate(news, insert);
    }

}
