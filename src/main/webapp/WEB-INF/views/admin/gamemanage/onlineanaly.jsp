<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>在线分析</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>在线分析</h3>
<table border="1">
	<tr><th>日期</th><th>小时</th><th>锁定帐号</th><th>平均锁定</th><th>VIP锁定</th><th>进房总数</th><th>平均进房</th><th>VIP进房</th></tr>
	<c:forEach items="${list}" var="r">
	<tr><td>${r.dayid}</td><td>${r.hourid}</td><td>${r.lockedaccountcount}</td><td>${r.averagelockedaccountcount}</td>
		<td>${r.viplockedaccountcount}</td><td>${r.enterroomtotalcount}</td><td>${r.averageenterroomcount}</td><td>${r.vipenterroomcount}</td></tr>
	</c:forEach>
</table>
</body>
</html>
