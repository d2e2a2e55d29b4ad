<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>银两区域人数统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>银两区域人数统计</h3>
<%@ include file="chart.jspf" %>
<table border="1">
	<tr><th>日期</th><th>1500-5千</th><th>5千-3万</th><th>3万-5万</th><th>5万-10万</th><th>10万-25万</th><th>25万-100万</th><th>100万-250万</th>
		<th>250万-500万</th><th>500万-1千万</th><th>1千万</th><th>1千万以上</th><th>玩家总数</th><th>总银两</th></tr>
	<c:forEach items="${list}" var="r">
	<tr><td>${r.dayId}</td><td>${r.count1d5k}</td><td>${r.count5k}</td><td>${r.count3w}</td><td>${r.count5w}</td><td>${r.count10w}</td><td>${r.count25w}</td>
		<td>${r.count100w}</td><td>${r.count250w}</td><td>${r.count500w}</td><td>${r.count1kw}</td><td>${r.count1kwmore}</td><td>${r.totalUsers}</td><td>${r.totalScores}</td></tr>
	</c:forEach>
</table>
</body>
</html>
