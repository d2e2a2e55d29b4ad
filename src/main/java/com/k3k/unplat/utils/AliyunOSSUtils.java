/*
 * Uploads one local file to an OSS bucket, reading the endpoint, credentials and bucket name from
 * AppConfig on every call. Each call builds its own client and shuts it down in the finally block,
 * whether or not the upload succeeded. Server-side rejections and client or network failures are
 * logged and swallowed, so callers get null instead of an exception.
 */
package com.k3k.unplat.utils;

import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.PutObjectRequest;
import com.aliyun.oss.model.PutObjectResult;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AliyunOSSUtils {
	private static final Log LOGGER = LogFactory.getLog(AliyunOSSUtils.class);

    public static PutObjectResult putObject(String filePath, File file){
    	
    	// The client is created before the try so that finally can always reach it and release its
    	// resources.
    	OSSClient ossClient = new OSSClient(AppConfig.getValue("aliyun.oss.endpoint"), AppConfig.getValue("aliyun.oss.accessKeyId"), AppConfig.getValue("aliyun.oss.accessKeySecret"));
    	PutObjectResult result = null;
    	try {
    		String bucketName = AppConfig.getValue("aliyun.oss.bucketName");
    		// filePath becomes the object key inside the bucket.
    		result = ossClient.putObject(new PutObjectRequest(bucketName, filePath, file));
    	} catch (OSSException oe) {
    		LOGGER.error("Caught an OSSException, which means your request made it to OSS, "
    				+ "but was rejected with an error response for some reason.");
    		LOGGER.error("Error Message: " + oe.getMessage());
    		LOGGER.error("Error Code:       " + oe.getErrorCode());
    		LOGGER.error("Request ID:      " + oe.getRequestId());
    		LOGGER.error("Host ID:           " + oe.getHostId());
    	} catch (ClientException ce) {
    		LOGGER.error("Caught an ClientException, which means the client encountered "
    				+ "a serious internal problem while trying to communicate with OSS, "
    				+ "such as not being able to access the network.");
    		LOGGER.error("Error Message: " + ce.getMessage());
    	} finally {
    		ossClient.shutdown();
    	}
    	// Stays null when either exception branch ran, so callers must null-check the result.
    	return result;
    }

}
