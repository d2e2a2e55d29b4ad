/*
 * Generates a batch of card records and stores them one at a time through the injected
 * RecordCreatecardService, so the class must be used as a Spring bean. CreateCard computes the
 * shared values once: the current time string and a zero-padded creator prefix. It then loops,
 * building for each card a serial of type digit, four-digit creator id and five-digit running
 * index. Each card also gets a ten-character password drawn with SecureRandom from
 * Constants.ARR_NUMBER.
 */
package com.k3k.unplat.utils;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.webmg.Cardserial;
import com.k3k.unplat.service.webmg.RecordCreatecardService;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CardManagerUtil {
	private static final Log LOGGER=LogFactory.getLog(CardManagerUtil.class);
    	@Autowired
    	private RecordCreatecardService recordCreatecardService;
	/*
	 * 生成批量卡
	 * @param  batch  批次号  
	 * @param  number 制卡个数
	 * @param  money  卡面值
	 * @param  type   类型
	 * @param  simpYear  年
	 * @param  simpMonth 月
	 * @param  simpDay   天
	 * @param  unionId   联通id   
	 * @param  createid  创建人id
	 * 
	 * @reture  总是返回 true，异常只记录日志。
	 * 
	 * */
    
    	public boolean CreateCard(String batch,long number,double money,int type,String simpYear,String simpMonth,String simpDay,int unionId,int createid){
			long i=0;
    		// Any exception ends the loop. Cards already inserted stay, and the method returns
    		// false.
    		try {
    			    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    				Calendar  instance = Calendar.getInstance();
    				// noTime is later fed to Timestamp.valueOf, which only accepts the yyyy-mm-dd
    				// hh:mm:ss shape this pattern produces.
    				String  noTime = df.format(instance.getTime());//当前时间
    			    Date eTime = new SimpleDateFormat("yyyy-MM-dd").parse(DateUtils.addDay(noTime, "yyyy-MM-dd", 2));
    			    Timestamp endTime = new Timestamp(eTime.getTime());//结束时间两天以后
    			    
    			    // Computed once for the whole batch; for example, createid 7 gives "0007".
    			    String createids=fillSerialPre(createid);//计算创建者信息
    			    
        			// The counter is incremented before use, so indexes run from 1 to number. A
        			// number of zero or less inserts nothing and returns true.
        			while(i<number){
        				i++;
						// Example: type 12, createid 7, i 3 gives "2" + "0007" + "00003" =
						// "2000700003".
						String cardSerial=createSerial(type,simpYear,simpMonth,simpDay,batch,i,unionId,createids);//生成序列号
						String cardPassword=createPassword();//生成密码
        				Cardserial cardserial = new Cardserial();//创建对象
        					cardserial.setChannelid(type);
        					cardserial.setValuemoney(money);
        					cardserial.setSerial(cardSerial);//序列号
        					cardserial.setPassword(cardPassword);//密码
        					cardserial.setIsexchange(false);//状态
        					cardserial.setIsactivate(false);//激活状态
        					cardserial.setYeahstr(simpYear);//年
        					cardserial.setMothstr(simpMonth);//月
        					cardserial.setDaystr(simpDay);//日
        					cardserial.setBatch(batch);//批次号
        					cardserial.setUserid(0L);
        					cardserial.setAccounts("");
        					cardserial.setNickname("");
        					cardserial.setUsetimes(Timestamp.valueOf(noTime));
        					cardserial.setUnionid(unionId);
        					cardserial.setMachinecodes("");
        					cardserial.setCreateid(createid);//创建人id
        					recordCreatecardService.insertCard(cardserial);
        				cardserial=null;
        			}
    		} catch (Exception e) {
    			LOGGER.error(e.getMessage(),e);
    			return false;
    		}
    		return true;
    		
    	}
    	
    	/*
    	 * 生成序列号
    	 * 
    	 * @return  序列号
    	 * 
    	 * */
    	private String createSerial(long typeId,String simpYear,String simpMonth,String simpDay,String batch,long addSerial,int unionId,String createids){
    		// Only type 12 maps to "2"; every other type maps to "1".
    		String typeIds="1";
    		if (typeId==12) {
    			typeIds="2";
			}
    		String cardSerail=String.valueOf(typeIds)+createids+//类型+创建者id
					fillSerial(addSerial); //填充编号  
    		return cardSerail;
    		
    	}
    	
    	
    	
    	
    	 	/*
    	 	 * 
    	 	 * 生成序列号，填充0
    	 	 * 
    	 	 * @parm  serial  序列号
    	 	 * 
    	 	 * @return  newSerial 填充后的序列号
    	 	*/
    	private String fillSerialPre(long serial){
			String  newSerial="";
    		String oldSerial=String.valueOf(serial);//原始序列号
    		int length=oldSerial.length();
    		// Pads with zeros only up to four characters. A creator id of five or more digits is
    		// kept whole, which lengthens the serial.
    		for (int i = length;i<4; i++) {
				newSerial+="0";
			}
    		newSerial+=oldSerial;
    		
    		return newSerial;
    	}
    	private String fillSerial(long serial){
			String  newSerial="";
    		String oldSerial=String.valueOf(serial);//原始序列号
    		int length=oldSerial.length();
    		// Same padding to five digits; index 100000 and above gets no padding and makes the
    		// serial one digit longer.
    		for (int i = length;i<5; i++) {
				newSerial+="0";
			}
    		newSerial+=oldSerial;
    		
    		return newSerial;
    	}
    	
    	
    	
    	/*
    	 * 创建密码
    	 * @return 密码
    	 * 
    	 * */
    	private String createPassword(){
    		// Two five-character draws are concatenated, so the password is ten characters long.
    		String cardPSD=createRadom(5); 
    		cardPSD+=createRadom(5);
    		return cardPSD;
    	}
    	
    	 /*
    	  * 产生定长随机数
    	  * @parm  随机数长度
    	  * @return  新产生随机数
    	  * 
    	  * */
    	private String createRadom(int length){
    		// A fresh SecureRandom is built on each call. Each character is an element of
    		// Constants.ARR_NUMBER chosen by a uniform index.
    		Random random = new SecureRandom(); 
    		String sRand=""; 
    		for (int i=0;i<length;i++){ 
    			String rand=String.valueOf(Constants.ARR_NUMBER[random.nextInt(Constants.ARR_NUMBER.length)]); 
    			sRand+=rand; 
    		} 
    		return sRand; 
    	}
    	
}
