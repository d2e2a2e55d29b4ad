<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>平台银两流动</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>平台银两流动</h3>
<p><a href="${ctx}/record/changeinfo?act=refresh" onclick="return confirm('刷新分数变化统计?')">刷新分数变化统计</a>
	| <a href="${ctx}/blockscore">银两区域人数统计</a></p>
<form action="${ctx}/record/changeinfo"><input type="hidden" name="act" value="viewdetail"> 用户ID <input name="userid" size="8"> <button>查看分数变化</button></form>
<h4>PC 银两流动</h4>
<table border="1">
	<tr><th>日期</th><c:forEach begin="1" end="12" var="n"><th>Score${n}</th></c:forEach><th>兑换</th><th>邮件</th><th>邮件充值</th><th>活动</th><th>签到</th>
		<th>捕鱼抽卡</th><th>捕鱼手游</th><th>机器人</th><th>牛牛</th><th>抽奖</th><th>推广</th><th>任务</th><th>离开房间分数</th><th>离开房间税收</th><th>比赛报名</th></tr>
	<c:forEach items="${list}" var="r">
	<tr><td>${r.dayid}</td><td>${r.score1}</td><td>${r.score2}</td><td>${r.score3}</td><td>${r.score4}</td><td>${r.score5}</td><td>${r.score6}</td><td>${r.score7}</td>
		<td>${r.score8}</td><td>${r.score9}</td><td>${r.score10}</td><td>${r.score11}</td><td>${r.score12}</td><td>${r.score_exchange}</td><td>${r.score_email}</td>
		<td>${r.score_email_pay}</td><td>${r.score_active}</td><td>${r.score_signin}</td><td>${r.score_fish_chouka}</td><td>${r.score_fish_mb}</td>
		<td>${r.score_android}</td><td>${r.score_niuniu}</td><td>${r.drawlotterysum}</td><td>${r.userspreadsum}</td><td>${r.scoretask}</td>
		<td>${r.leaveroomsumscore}</td><td>${r.leaveroomsumrevenue}</td><td>${r.match_signup}</td></tr>
	</c:forEach>
</table>
<h4>手游银两流动</h4>
<table border="1">
	<tr><th>日期</th><th>注册</th><th>赠送</th><th>任务</th><th>活动</th><th>签到</th><th>邮件</th><th>充值</th><th>商城</th><th>税收</th><th>今日总量</th><th>昨日总量</th>
		<th>今日输赢</th><th>今日变化</th><th>兑换</th><th>推广</th><th>邮件充值</th><th>离开房间分数</th><th>离开房间税收</th><th>比赛报名</th></tr>
	<c:forEach items="${listmb}" var="r">
	<tr><td>${r.dayid}</td><td>${r.scorereg}</td><td>${r.scoregift}</td><td>${r.scoretask}</td><td>${r.scoreactive}</td><td>${r.scoresignin}</td><td>${r.scoreemail}</td>
		<td>${r.scorepay}</td><td>${r.scoreshop}</td><td>${r.scorerevenue}</td><td>${r.scoretodaytotal}</td><td>${r.scoreyestodaytotal}</td><td>${r.scoretodaywinlost}</td>
		<td>${r.scoretodayvary}</td><td>${r.scoreexchange}</td><td>${r.userspreadsum}</td><td>${r.scoreemailpay}</td><td>${r.leaveroomsumscore}</td>
		<td>${r.leaveroomsumrevenue}</td><td>${r.match_signup}</td></tr>
	</c:forEach>
</table>
<h4>今日赢分前列</h4>
<table border="1"><tr><th>用户ID</th><th>游戏ID</th><th>帐号</th><th>昵称</th><th>分数变化</th></tr>
	<c:forEach items="${listWin}" var="r"><tr><td><a href="${ctx}/record/changeinfo?act=viewdetail&userid=${r.userid}">${r.userid}</a></td><td>${r.gameid}</td>
		<td>${fn:escapeXml(r.account)}</td><td>${fn:escapeXml(r.nickname)}</td><td>${r.scoreChange}</td></tr></c:forEach>
</table>
<h4>今日输分前列</h4>
<table border="1"><tr><th>用户ID</th><th>游戏ID</th><th>帐号</th><th>昵称</th><th>分数变化</th></tr>
	<c:forEach items="${listLost}" var="r"><tr><td><a href="${ctx}/record/changeinfo?act=viewdetail&userid=${r.userid}">${r.userid}</a></td><td>${r.gameid}</td>
		<td>${fn:escapeXml(r.account)}</td><td>${fn:escapeXml(r.nickname)}</td><td>${r.scoreChange}</td></tr></c:forEach>
</table>
<h4>联盟注册分析（日期: <c:forEach items="${datedayid}" var="d">${d} </c:forEach>；联盟: <c:forEach items="${dateunion}" var="u">${u} </c:forEach>）</h4>
<table border="1">
	<tr><th>日期</th><th>联盟</th><th>注册</th><th>注册IP</th><th>注册机器</th><th>进游戏失败</th><th>失败IP</th><th>失败机器</th><th>VIP</th><th>充值人数</th><th>总充值人数</th><th>回流</th><th>分数变化</th></tr>
	<c:forEach items="${seodatelist}" var="r">
	<tr><td>${r.dayid}</td><td>${r.unionid}</td><td>${r.regcount}</td><td>${r.regcountdistinctip}</td><td>${r.regcountdistinctmachine}</td><td>${r.failingamecount}</td>
		<td>${r.failindistinctip}</td><td>${r.failindistinctmachine}</td><td>${r.vipusercount}</td><td>${r.paynumcount}</td><td>${r.paynumcountall}</td>
		<td>${r.userbackcount}</td><td>${r.scoreChangeSum}</td></tr>
	</c:forEach>
</table>
</body>
</html>
