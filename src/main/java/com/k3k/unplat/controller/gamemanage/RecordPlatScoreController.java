/*
 * Builds the admin pages for platform score flow and for player counts by score band.
 * getChangeInfo branches on the act parameter: refresh asks the service to recompute its results
 * and answers with a script that alerts and reloads the page, viewdetail loads one user's score
 * records and account, and any other value loads PC and mobile flow logs, SEO analysis rows and
 * top win and loss lists into request attributes. blockScore loads block-score counts and renders
 * them through getChartsXML, which turns rows into series lists for the FusionCharts XML
 * generator.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.AccountsLogin;
import com.k3k.unplat.entity.GameScoreChangeLog;
import com.k3k.unplat.entity.GameScoreTemp;
import com.k3k.unplat.entity.Recordplatscoreflowlog;
import com.k3k.unplat.entity.Recordplatscoreflowlogmb;
import com.k3k.unplat.entity.Recordseoanalyselog;
import com.k3k.unplat.entity.gamemanage.Recordblockscorecountlog;
import com.k3k.unplat.service.gamemanage.RecordPlatScoreServie;
import com.k3k.unplat.utils.FusionChartsXMLGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class RecordPlatScoreController {

    @Autowired
    private RecordPlatScoreServie recordPlatScoreServie;

    /**
     * The refresh branch writes the response itself and returns null, so Spring renders no view;
     * the other branches return a view name.
     */
    @RequestMapping("record/changeinfo")
    public String getChangeInfo(HttpServletRequest request,HttpServletResponse response) throws IOException {
        String act = request.getParameter("act");

        if("refresh".equals(act)){
            recordPlatScoreServie.refreshResult();
            PrintWriter out = null;
            request.setCharacterEncoding("UTF-8");
            response.setCharacterEncoding("UTF-8");
            // The content type is set before getWriter so that the writer encodes the Chinese
            // alert text as UTF-8.
            response.setContentType("text/html; charset=UTF-8");
            out = response.getWriter();
            // The script sends the browser back to changeinfo without act, which lands on the
            // default branch.
            out.print("<script language=javascript>alert('刷新数据执行成功!');window.location='changeinfo';</script>");
            out.flush();
            out.close();
            return null;
        }

        if("viewdetail".equals(act)){
            // A missing or non-numeric userid throws NumberFormatException; a zero or negative id
            // skips both lookups, and the detail view renders without the list and accountslogin
            // attributes.
            Long userid = Long.parseLong(request.getParameter("userid")) ;
            if(userid > 0 ){
                List<GameScoreTemp> list = recordPlatScoreServie.findByUserId(userid);
                request.setAttribute("list",list);
                AccountsLogin accounts = recordPlatScoreServie.findByID(userid);
                request.setAttribute("accountslogin",accounts);
            }

            return "admin/gamemanage/scorechangedetail";
        }


        List<Recordplatscoreflowlog> list = recordPlatScoreServie.getPcChangeInfo();
        List<Recordplatscoreflowlogmb> listmb = recordPlatScoreServie.getMbChangeInfo();
        request.setAttribute("list",list);
        request.setAttribute("listmb",listmb);


        List<Recordseoanalyselog> seolist = recordPlatScoreServie.getRecordseoanalyselog();
        request.setAttribute("seodatelist",seolist);
        List<GameScoreChangeLog> listWin = recordPlatScoreServie.getTopGameScoreChangeLogWin();
        request.setAttribute("listWin",listWin);
        List<GameScoreChangeLog> listLost = recordPlatScoreServie.getTopGameScoreChangeLogLost();
        request.setAttribute("listLost",listLost);

        //分别表示各自第一天的数据
        int temp_dayid=0 , temp_unionid =0;
        ArrayList<Integer> date_union = new ArrayList<Integer>();
        ArrayList<Integer> date_dayid = new ArrayList<Integer>();
        // Each list records the first row's value and then every value lower than the last one
        // recorded, which gives each new running minimum in list order. Example: day ids 20, 20,
        // 19, 21, 18 yield [20, 19, 18], because equal or higher values add nothing. dayid and
        // unionid are tracked independently, and an empty seolist leaves both lists empty.
        for(int k=0;k<seolist.size();k++){
            if(k > 0){
                if(temp_dayid>seolist.get(k).getDayid()){
                    temp_dayid = seolist.get(k).getDayid();
                    date_dayid.add(temp_dayid);
                }
                if(temp_unionid>seolist.get(k).getUnionid()){
                    temp_unionid = seolist.get(k).getUnionid();
                    date_union.add(temp_unionid);
                }
            }else{
                temp_dayid = seolist.get(k).getDayid();
                date_dayid.add(temp_dayid);
                temp_unionid = seolist.get(k).getUnionid();
                date_union.add(temp_unionid);
            }
        }
        request.setAttribute("dateunion",date_union);
        request.setAttribute("datedayid",date_dayid);


        return "admin/gamemanage/scoreflowlog";
    }



    /**
     * 屏蔽分数区域人数统计
     * @param request
     * @return
     */
    @RequestMapping("blockscore")
    public String blockScore(HttpServletRequest request){
        // The rows are charted with type 1, so only the first three rows of this list appear in
        // the chart.
        List<Recordblockscorecountlog> list = recordPlatScoreServie.queryBlockScore();
        request.setAttribute("list",list);


        //  生成 chart
        request.setAttribute("xmlchart" , getChartsXML(list , 1));


        return "admin/gamemanage/blockscore";
    }

    /**
     * 多数据集柱状图 XML 生成
     *
     * type1 - 只取 olist 的前3条数据
     * 其他 - 从 olist 末尾往前取数据
     * @param olist
     * @param type
     * @return
     */
    public String getChartsXML(List<Recordblockscorecountlog> olist , int type){
        String xml = "";
        // Each dataset entry holds its series label, then one value per selected row, charted in
        // the order added. The type 1 chart puts the category row (al_date: "" and the day ids) first.
        List list=new ArrayList();
        // The type 1 branch returns at its end, so the code after it runs for every other type.
        if(type ==1){
            ArrayList<String> al_date = new ArrayList();//日期
            al_date.add("");
            ArrayList<String> al_3 = new ArrayList();//三万
            ArrayList<String> al_4 = new ArrayList();//五万
            ArrayList<String> al_5 = new ArrayList();//十万
            ArrayList<String> al_6 = new ArrayList();//二十五万
            ArrayList<String> al_7 = new ArrayList();//一百万
            ArrayList<String> al_8 = new ArrayList();//二百五十万
            ArrayList<String> al_9 = new ArrayList();//五百万
            ArrayList<String> al_10 = new ArrayList();//一千万
            ArrayList<String> al_11 = new ArrayList();//一千万以上

            al_3.add("三万");
            al_4.add("五万");
            al_5.add("十万");
            al_6.add("二十五万");
            al_7.add("一百万");
            al_8.add("二百五十万");
            al_9.add("五百万");
            al_10.add("一千万");
            al_11.add("一千万以上");

            // 三天的数据
            for(int j=olist.size()-1; (j) >= 0   ;j--){
                // The loop walks down from the last index but keeps only indices below 3, so it
                // charts the first three rows of olist in reverse order. Example: with five rows
                // it adds rows 2, 1, 0; with two rows it adds 1, 0. A null day id or count throws
                // NullPointerException on toString.
                if(j<3){
                    al_date.add(olist.get(j).getDayId().toString());
                    al_3.add(olist.get(j).getCount3w().toString());
                    al_4.add(olist.get(j).getCount5w().toString());
                    al_5.add(olist.get(j).getCount10w().toString());
                    al_6.add(olist.get(j).getCount25w().toString());
                    al_7.add(olist.get(j).getCount100w().toString());
                    al_8.add(olist.get(j).getCount250w().toString());
                    al_9.add(olist.get(j).getCount500w().toString());
                    al_10.add(olist.get(j).getCount1kw().toString());
                    al_11.add(olist.get(j).getCount1kwmore().toString());

                }

            }

            // al_date goes in ahead of the nine count series; the type 1 chart has no 1d5k, 5k or
            // total-user series.
            list.add(al_date);
            list.add(al_3);
            list.add(al_4);
            list.add(al_5);
            list.add(al_6);
            list.add(al_7);
            list.add(al_8);
            list.add(al_9);
            list.add(al_10);
            list.add(al_11);
            // Clearing these locals drops only the local references; the lists stay reachable
            // through list and are still charted.
            al_3=null;
            al_4=null;
            al_5=null;
            al_6=null;
            al_7=null;
            al_8=null;
            al_9=null;
            al_10=null;
            al_11=null;

            String caption="银两区域人数统计";
            String subCaption="";
            String xAxisName="日期";
            String yAxisName="人数";
            int showNames=1;
            int showValues=0;
            int decimalPrecision=0;
            int rotateNames=1;

            // Both branches pass the same caption, axis names and display flags, so they differ
            // only in the series they supply.
            xml = FusionChartsXMLGenerator.getInstance().getMultiDSXML(list, caption, subCaption, xAxisName, yAxisName, showNames, showValues,
                    decimalPrecision, rotateNames);


            return xml;
        }

        // Types other than 1 build twelve series, adding the 1d5k and 5k counts and a total-user
        // series to the nine bands used by type 1.
        ArrayList<String> al_date = new ArrayList();
        al_date.add("");
        ArrayList<String> al_1 = new ArrayList();
        ArrayList<String> al_2 = new ArrayList();
        ArrayList<String> al_3 = new ArrayList();
        ArrayList<String> al_4 = new ArrayList();
        ArrayList<String> al_5 = new ArrayList();
        ArrayList<String> al_6 = new ArrayList();
        ArrayList<String> al_7 = new ArrayList();
        ArrayList<String> al_8 = new ArrayList();
        ArrayList<String> al_9 = new ArrayList();
        ArrayList<String> al_10 = new ArrayList();
        ArrayList<String> al_11 = new ArrayList();
        ArrayList<String> al_12 = new ArrayList();



        // The less-than and greater-than signs are written as the XML entities &lt; and &gt;
        // inside the labels.
        al_1.add("&lt;一千五");
        al_2.add("&lt;五千");
        al_3.add("&lt;三万");
        al_4.add("&lt;五万");
        al_5.add("&lt;十万");
        al_6.add("&lt;二十五万");
        al_7.add("&lt;一百万");
        al_8.add("&lt;二百五十万");
        al_9.add("&lt;五百万");
        al_10.add("&lt;一千万");
        al_11.add("一千万&gt;");
        al_12.add("总玩家数");


        int i=0;
        // 最多取末尾的4条数据
        for(int j=olist.size()-1; (j) >= 0   ;j--){
            // i counts the rows taken, and the break fires once i reaches 4, so at most four rows
            // are read, highest index first. Example: with six rows, indices 5, 4, 3 and 2 are
            // charted.
            i++;

            al_date.add(olist.get(j).getDayId().toString());

            al_1.add(olist.get(j).getCount1d5k().toString());
            al_2.add(olist.get(j).getCount5k().toString());
            al_3.add(olist.get(j).getCount3w().toString());
            al_4.add(olist.get(j).getCount5w().toString());
            al_5.add(olist.get(j).getCount10w().toString());
            al_6.add(olist.get(j).getCount25w().toString());
            al_7.add(olist.get(j).getCount100w().toString());
            al_8.add(olist.get(j).getCount250w().toString());
            al_9.add(olist.get(j).getCount500w().toString());
            al_10.add(olist.get(j).getCount1kw().toString());
            al_11.add(olist.get(j).getCount1kwmore().toString());
            al_12.add(olist.get(j).getTotalUsers().toString());

            if(i>3)
                break;
        }


        // Series go to the generator in band order, with the total-user series last.
        list.add(al_1);
        list.add(al_2);
        list.add(al_3);
        list.add(al_4);
        list.add(al_5);
        list.add(al_6);
        list.add(al_7);
        list.add(al_8);
        list.add(al_9);
        list.add(al_10);
        list.add(al_11);
        list.add(al_12);

        al_1=null;
        al_2=null;
        al_3=null;
        al_4=null;
        al_5=null;
        al_6=null;
        al_7=null;
        al_8=null;
        al_9=null;
        al_10=null;
        al_11=null;
        al_12=null;

        String caption="银两区域人数统计";
        String subCaption="";
        String xAxisName="日期";
        String yAxisName="人数";
        int showNames=1;
        int showValues=0;
        int decimalPrecision=0;
        int rotateNames=1;

        xml = FusionChartsXMLGenerator.getInstance().getMultiDSXML(list, caption, subCaption, xAxisName, yAxisName, showNames, showValues,
                decimalPrecision, rotateNames);


        return xml;
    }

}
