<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>录入SEO日志</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>录入SEO渠道日志</h3>
<p><a href="${ctx}/monitor/seodetail">返回日志</a></p>
<form id="f" onsubmit="return false">
	渠道 <select name="channelid">
		<c:forEach items="${seoChannels}" var="c"><option value="${c.id}">${c.id} ${fn:escapeXml(c.channelname)}</option></c:forEach>
	</select><br>
	日期 <input name="statisdate" placeholder="yyyy-MM-dd"><br>
	访问次数 <input name="visitnum" value="0"> 点击次数 <input name="clicknum" value="0"><br>
	点击率 <input name="clickrate" value="0"> 点击单价 <input name="acp" value="0"> 推广费用 <input name="seomoney" value="0"><br>
	<button onclick="post('monitor/addseolog', formData('#f'), function (r) { show(r); })">保存</button>
</form>
</body>
</html>
