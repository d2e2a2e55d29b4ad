/*
 * Backs app package builds. It reads package requests by id or by page, reads the full lists of
 * games, channels and platforms, and inserts, updates or deletes requests, all against
 * "gameloggerDBDS". Read methods are marked NOT_SUPPORTED, so they run outside any transaction and
 * suspend one the caller holds. Writes inherit the class-level transaction, which rolls back on
 * any Exception, checked ones included.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.pkg.PackageChannelDAO;
import com.k3k.unplat.dao.devcontext.pkg.PackageGameDAO;
import com.k3k.unplat.dao.devcontext.pkg.PackagePlatformDAO;
import com.k3k.unplat.dao.devcontext.pkg.PackageRequestDAO;
import com.k3k.unplat.entity.devcontext.pkg.PackageChannel;
import com.k3k.unplat.entity.devcontext.pkg.PackageGame;
import com.k3k.unplat.entity.devcontext.pkg.PackagePlatform;
import com.k3k.unplat.entity.devcontext.pkg.PackageRequest;
import com.k3k.unplat.utils.Page;

import java.util.List;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 平台应用包打包管理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AppPackageService {


    @Autowired
    private PackageChannelDAO packageChannelDAO;
    @Autowired
    private PackageGameDAO packageGameDAO;
    @Autowired
    private PackagePlatformDAO packagePlatformDAO;
    @Autowired
    private PackageRequestDAO packageRequestDAO;

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public PackageRequest findById(int id){
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return packageRequestDAO.findById(id);
    }

    /**
     * The caller builds the Page request; this method only sets the key and passes it to the DAO.
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public Page<PackageRequest> findPage(Page<PackageRequest> page) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return packageRequestDAO.findPage(page);
    }


    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<PackageGame> findAllGame(){
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return packageGameDAO.findAll();
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<PackageChannel> findAllChannel(){
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return packageChannelDAO.findAll();
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<PackagePlatform> findAllPlatform(){
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return packagePlatformDAO.findAll();
    }

    /**
     * The insert flag is handed to the DAO together with the request to choose between its insert
     * and update paths.
     */
    public int insertOrUpdateReq(PackageRequest req,boolean insert) throws Exception{
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            return packageRequestDAO.insertOrUpdate(req, insert);
        } catch (Exception e) {
            // The exception is rethrown unchanged, so it still leaves the transactional method and
            // triggers the rollback configured on the class.
            throw e;
        }
    }

    public void deleteById(int aid) throws Exception{
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            packageRequestDAO.delete(aid);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Standalone demo that builds a two-field JSON object and prints it. It then prints the same
     * text again with every double quote preceded by a backslash, so "name" prints as \"name\".
     */
    public static void main(String[] args) {
        JSONObject j = new JSONObject();
        j.put("name","jack");
        j.put("age",20);
        System.out.println(j.toString());
        System.out.println(j.toString().replace("\"","\\\""));
    }

}
